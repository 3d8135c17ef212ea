/*
 * Implements Dagger's Factory contract so a component can obtain UserRequester instances through
 * get.
 */
package velrato.android.common.domain.api.user.requester;

import dagger.internal.Factory;

@SuppressWarnings({
    "cast",
    "RedundantCast",
    "rawtypes",
    "deprecation"
})
public final class UserRequester_Factory implements Factory<UserRequester> {

    @Override
    public UserRequester get() {
        throw null;
    }
}
