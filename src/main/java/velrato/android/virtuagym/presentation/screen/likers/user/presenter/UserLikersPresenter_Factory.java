/*
 * Implements Dagger's Factory interface for UserLikersPresenter, and its get() method calls the
 * presenter's no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.likers.user.presenter;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link UserLikersPresenter}.
 */
public final class UserLikersPresenter_Factory implements Factory<UserLikersPresenter> {
    @Override
    public UserLikersPresenter get() {
        new UserLikersPresenter();
        throw null;
    }
}
