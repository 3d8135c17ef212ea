/*
 * Error handler for a sync Single that records every throwable first. Only HttpErrors that are
 * not-found or too-many-requests, or have a status from 500 to 599, are turned into a localized
 * message. That message is saved in preferences and the error is forwarded. Any other failure
 * completes the subscriber with 0 instead.
 */
package velrato.android.common.domain.sync;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.api.errorhandling.HttpError;
import velrato.android.common.injection.CommonInjector;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.common.R;
import velrato.android.logging.Logger;

import app.db.sql.CommonUtils;

import java.util.Locale;

import rx.SingleSubscriber;
import rx.functions.Action1;

public class OnSyncError implements Action1<Throwable> {

    public interface Listener {

    }

    public OnSyncError(SingleSubscriber<?> subscriber) {
        this.subscriber = subscriber;
    }

    public SingleSubscriber<?> subscriber;

    @Override
    public void call(Throwable throwable) {
        Logger.recordException(throwable);
        if (throwable instanceof HttpError) {
            HttpError error = (HttpError) throwable;
            // The range includes 500 and 599. For example, 503 counts and 600 does not.
            boolean internalApiError = error.response.statusCode >= 500 && error.response.statusCode < 600;
            if (error.isNotFoundOrTooManyRequests() || internalApiError) {
                String errorMessage = error.getErrorMessage();
                ResourceRetriever resourceRetriever = CommonInjector.Companion.getInjector().getResourceRetriever();
                errorMessage = String.format(Locale.ENGLISH, "%s: %s %s", resourceRetriever.getString(R.string.error), errorMessage, resourceRetriever.getString(R.string.try_again_later));
                // The message is saved under latest_api_error before onError, so it is already
                // stored when the subscriber is notified.
                CommonUtils.putStringPreference(VelratoAppBase.prefs.prefsName, "latest_api_error", errorMessage);

                subscriber.onError(error);
                // Returning here keeps the subscriber from also receiving onSuccess below.
                return;
            }
        }
        ((SingleSubscriber) subscriber).onSuccess(0L);
    }
}
