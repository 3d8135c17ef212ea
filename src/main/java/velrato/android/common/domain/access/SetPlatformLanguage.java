/*
 * Rx mapping step applied to an access response. When the response succeeded and the
 * "dev.act_as_user" preference is false or absent, it sets the response's user language to the
 * default supported locale's language, refreshes the user's timestamp and sends an update request.
 * It then passes the same response object on.
 */
package velrato.android.common.domain.access;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.Language;
import velrato.android.common.data.rxjava.OnErrorLogException;
import velrato.android.common.domain.api.access.AccessResponse;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.model.user.User;
import velrato.android.common.domain.sync.OnSuccessLogTime;

import rx.functions.Func1;

/**
 * Sends the supported platform language (or default) to the user after a successful access.
 */
public class SetPlatformLanguage implements Func1<AccessResponse, AccessResponse> {
    public UserRequester userRequester;

    public SetPlatformLanguage(UserRequester userRequester) {
        this.userRequester = userRequester;
    }

    @Override
    public AccessResponse call(AccessResponse response) {
        if (response.isSuccess() && !VelratoAppBase.prefs.getBooleanWithDefault
                ("dev.act_as_user", false)) {
            // The user is changed in place, so anything downstream of this step sees the new
            // language and timestamp.
            User user = response.user;
            user.language = Language.getDefaultSupportedLocale().getLanguage();
            user.refreshTimestamp();
            // The update is subscribed here rather than chained, so its result is only logged and
            // never changes or delays the returned response.
            userRequester.updateUser(user)
                    .subscribe(new OnSuccessLogTime<>("platform language sent"),
                            new OnErrorLogException());
        }
        return response;
    }
}
