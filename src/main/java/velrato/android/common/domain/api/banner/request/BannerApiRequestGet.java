/*
 * Builds the relative URL for fetching banners, asking only for changes since the last banner
 * sync.
 */
package velrato.android.common.domain.api.banner.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;

/**
 * A request to get available banners
 */
public class BannerApiRequestGet extends ApiRequestGet {

    /**
     * Example: a stored banner timestamp of 120 seconds gives
     * "content_banners?sync_from=120&club_id=mine", and the Uri builder URL-encodes each value.
     */
    @Override
    public String getUrl() {
        long mostRecentVersion = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.BANNER).getSeconds();
        Uri uri = Uri.parse("content_banners")
                .buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(mostRecentVersion))
                .appendQueryParameter("club_id", "mine")
                .build();
        return uri.toString();
    }
}
