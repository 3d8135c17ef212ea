/*
 * A Dagger MembersInjector for WeekDiaryInteractor. injectMembers throws NullPointerException
 * before any member is set.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.model;

import dagger.MembersInjector;

public final class WeekDiaryInteractor_MembersInjector implements MembersInjector<WeekDiaryInteractor> {
  @Override
  public void injectMembers(WeekDiaryInteractor instance) {
    throw null;
  }
}
