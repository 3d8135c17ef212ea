// Stand-in for the Brightcove player SDK's SelectionOverrideCreator (the SDK is not served); the two-argument default body is the app's brightcove.render.selection.SelectionOverrideDefaults.
package com.brightcove.player.render;

import brightcove.render.selection.SelectionOverrideDefaults;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public interface SelectionOverrideCreator {
    DefaultTrackSelector.SelectionOverride create(TrackGroupArray trackGroups, int trackType, Object selectionInput);

    @Deprecated
    default DefaultTrackSelector.SelectionOverride create(TrackGroupArray trackGroups, int trackType) {
        return SelectionOverrideDefaults.$default$create(this, trackGroups, trackType);
    }
}
