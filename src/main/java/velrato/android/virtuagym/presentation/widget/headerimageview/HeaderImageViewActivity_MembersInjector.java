/*
 * Dagger MembersInjector that casts its argument to HeaderImageViewActivity, so another type fails
 * with ClassCastException, then throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.widget.headerimageview;

import dagger.MembersInjector;

public final class HeaderImageViewActivity_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        HeaderImageViewActivity instance = (HeaderImageViewActivity) o;
        throw null;
    }
}
