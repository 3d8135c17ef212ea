/*
 * Dagger factory that creates a new UserCurrentApiResponseParser on every get call, since the
 * parser's injectable constructor takes no dependencies.
 */
package velrato.android.common.domain.api.user.response;

import dagger.internal.Factory;

@SuppressWarnings({
    "cast",
    "RedundantCast",
    "rawtypes",
    "deprecation"
})
public final class UserCurrentApiResponseParser_Factory implements Factory<UserCurrentApiResponseParser> {

    @Override
    public UserCurrentApiResponseParser get() {
        return new UserCurrentApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}
