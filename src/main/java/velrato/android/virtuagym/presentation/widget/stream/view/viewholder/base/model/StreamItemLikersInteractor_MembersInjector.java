/*
 * Dagger MembersInjector that casts its argument to StreamItemLikersInteractor, so another type
 * fails with ClassCastException, then throws NullPointerException without injecting anything.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model;

import dagger.MembersInjector;

public final class StreamItemLikersInteractor_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
    StreamItemLikersInteractor instance = (StreamItemLikersInteractor) o;
    throw null;
  }
}
