/*
 * A static volume setter for a Renderer whose body is empty, so the volume is ignored.
 */
package exoplayer.listeners;

import com.google.android.exoplayer2.Renderer;

public final class RendererVolumeSetter {
    public static void setRendererVolume(Renderer _this, float volume) {
    }
}
