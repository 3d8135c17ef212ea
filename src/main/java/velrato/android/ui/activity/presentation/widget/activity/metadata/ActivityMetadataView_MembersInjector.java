/*
 * Dagger MembersInjector for ActivityMetadataView; injectMembers casts its untyped argument, so
 * passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import dagger.MembersInjector;

public final class ActivityMetadataView_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityMetadataView view = (ActivityMetadataView) o;
    throw null;
  }
}
