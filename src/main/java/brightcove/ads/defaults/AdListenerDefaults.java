package brightcove.ads.defaults;

import com.brightcove.player.ads.AdPlayer;

// Default method bodies of AdPlayer.Listener.
public final class AdListenerDefaults {
    /**
     * Does nothing, so an ad error reported through a listener that does not override this is
     * dropped.
     */
    @Deprecated
    public static void $default$onError(AdPlayer.Listener _this, Exception exception) {
    }
}
