/*
 * Dagger MembersInjector for ActivityBrowserResultSimpleHelper; a component passes in a helper it
 * has already built so its injected members get set.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

import dagger.MembersInjector;

public final class ActivityBrowserResultSimpleHelper_MembersInjector implements MembersInjector<ActivityBrowserResultSimpleHelper> {
  @Override
  public void injectMembers(ActivityBrowserResultSimpleHelper instance) {
    throw null;
  }
}
