package velrato.android.virtuagym.presentation.screen.group.membersearch.presenter;

import dagger.internal.Factory;

/**
 * Factory class to instantiate a {@link GroupMembersPresenter}.
 */
public final class GroupMembersPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new GroupMembersPresenter();
    throw null;
  }
}
