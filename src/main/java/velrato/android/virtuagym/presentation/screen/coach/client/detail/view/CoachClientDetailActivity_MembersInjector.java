/*
 * Dagger members injector: injectMembers() casts its argument to CoachClientDetailActivity, then
 * throws a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.view;

import dagger.MembersInjector;

public final class CoachClientDetailActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CoachClientDetailActivity instance = (CoachClientDetailActivity) o;
    throw null;
  }
}
