/*
 * Dagger MembersInjector for ActivityItemMapper; injectMembers casts its untyped argument, so any
 * other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import dagger.MembersInjector;

public final class ActivityItemMapper_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityItemMapper mapper = (ActivityItemMapper) o;
    throw null;
  }
}
