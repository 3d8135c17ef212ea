/*
 * Rx Action1 adapter that passes each HttpError it receives in call on to the subclass's
 * onApiError.
 */
package velrato.android.common.data.api.errorhandling;

import rx.functions.Action1;

public abstract class OnApiErrorAction implements Action1<HttpError> {

    @Override
    public void call(HttpError httpError) {
        onApiError(httpError);
    }

    public abstract void onApiError(HttpError httpError);

}
