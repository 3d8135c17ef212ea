/*
 * Dagger MembersInjector that casts its argument to StreamItemBasePresenter, so another type fails
 * with ClassCastException, then throws NullPointerException and sets no members.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter;

import dagger.MembersInjector;

public final class StreamItemBasePresenter_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
    StreamItemBasePresenter instance = (StreamItemBasePresenter) o;
    throw null;
  }
}
