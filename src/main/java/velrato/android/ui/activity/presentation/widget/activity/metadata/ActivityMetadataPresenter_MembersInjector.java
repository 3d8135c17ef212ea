/*
 * Dagger MembersInjector for ActivityMetadataPresenter; injectMembers casts its untyped argument
 * first, so passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import dagger.MembersInjector;

public final class ActivityMetadataPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityMetadataPresenter presenter = (ActivityMetadataPresenter) o;
    throw null;
  }
}
