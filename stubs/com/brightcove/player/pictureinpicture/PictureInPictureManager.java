// Stand-in for the Brightcove player SDK's PictureInPictureManager (the SDK is not served): holds the picture-in-picture settings.
package com.brightcove.player.pictureinpicture;

import android.util.Rational;

/**
 * Setters only store values; the SDK's manager applies them when entering picture-in-picture.
 */
public class PictureInPictureManager {
    private static final PictureInPictureManager INSTANCE = new PictureInPictureManager();
    private boolean closedCaptionsEnabled = true;
    private boolean onUserLeaveEnabled = true;
    private Rational aspectRatio = new Rational(16, 9);

    public static PictureInPictureManager getInstance() { return INSTANCE; }

    public PictureInPictureManager setClosedCaptionsEnabled(boolean enabled) { closedCaptionsEnabled = enabled; return this; }

    public PictureInPictureManager setOnUserLeaveEnabled(boolean enabled) { onUserLeaveEnabled = enabled; return this; }

    public PictureInPictureManager setAspectRatio(Rational aspectRatio) { this.aspectRatio = aspectRatio; return this; }
}
