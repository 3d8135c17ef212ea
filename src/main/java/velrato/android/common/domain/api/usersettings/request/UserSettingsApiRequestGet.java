/*
 * Builds the relative path for a version 1 GET of user settings, adding the last user-settings
 * sync time in seconds as a query value and, when set, the club as a second one.
 */
package velrato.android.common.domain.api.usersettings.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequest;
import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;

public class UserSettingsApiRequestGet extends ApiRequestGet {

    public long clubId;

    public UserSettingsApiRequestGet(long clubId) {
        this.clubId = clubId;
    }

    @Override
    public ApiRequest.Version getVersion() {
        return ApiRequest.Version.V1;
    }

    @Override
    public String getPath() {
        // Read on every call, so the path follows the tracker's current value; a value of
        // 1700000000 gives user/settings?sync_from=1700000000.
        long syncFrom = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.USER_SETTINGS).getSeconds();

        Uri.Builder uriBuilder = Uri.parse("user/settings")
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom + "");

        // Only positive ids are added, so clubId 0 leaves sync_from as the only parameter.
        if (clubId > 0) {
            uriBuilder = uriBuilder.appendQueryParameter("club_id", "" + clubId);
        }

        return uriBuilder.build().toString();
    }
}
