/*
 * Builds the relative URL for a GET of the current user. The URL carries the stored USER sync time
 * in seconds as sync_from, the app package name as app_id and the running app's version as
 * app_version. The tracker is read on every getUrl call, so each URL reflects the sync time stored
 * at that moment.
 */
package velrato.android.common.domain.api.user.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;
import velrato.android.virtuagym.Virtuagym;

public class UserCurrentApiRequestGet extends ApiRequestGet {
    public AppPackage appPackage;

    public UserCurrentApiRequestGet(AppPackage appPackage) {
        this.appPackage = appPackage;
    }

    @Override
    public String getUrl() {
        // String.valueOf renders the seconds as plain decimal digits, so a stored time of 0 is
        // sent as sync_from=0.
        String lastSyncDate = String.valueOf(CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.USER).getSeconds());

        // Uri.Builder percent-encodes each query value, giving a relative string such as
        // user/current?sync_from=0&app_id=...&app_version=....
        Uri.Builder builder = Uri.parse("user").buildUpon().appendPath("current")
                .appendQueryParameter("sync_from", lastSyncDate)
                .appendQueryParameter("app_id", appPackage.getPackageName());

        // The cast assumes the running application instance is a Virtuagym; any other
        // VelratoAppBase subclass throws ClassCastException here.
        String ourVersion = ((Virtuagym) VelratoAppBase.getInstance()).getVersion();
        builder.appendQueryParameter("app_version", ourVersion);

        return builder.build().toString();
    }
}
