/*
 * Dagger MembersInjector for ActivityPlayerCountdown; injectMembers casts its untyped argument, so
 * passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.player;

import dagger.MembersInjector;

public final class ActivityPlayerCountdown_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityPlayerCountdown countdown = (ActivityPlayerCountdown) o;
    throw null;
  }
}
