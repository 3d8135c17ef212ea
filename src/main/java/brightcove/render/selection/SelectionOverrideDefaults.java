/*
 * Gives the two-argument create of SelectionOverrideCreator a default body that delegates to the
 * three-argument create.
 */
package brightcove.render.selection;

import androidx.annotation.NonNull;

import com.brightcove.player.render.SelectionOverrideCreator;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

// Default method bodies of SelectionOverrideCreator.
public final class SelectionOverrideDefaults {
    @Deprecated
    @NonNull
    public static DefaultTrackSelector.SelectionOverride $default$create(SelectionOverrideCreator _this, TrackGroupArray trackGroups, int trackType) {
        // null fills the third argument, and the override returned comes straight from the
        // three-argument create.
        return _this.create(trackGroups, trackType, null);
    }
}
