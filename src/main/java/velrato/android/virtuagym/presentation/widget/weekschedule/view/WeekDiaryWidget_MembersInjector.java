/*
 * A Dagger MembersInjector for WeekDiaryWidget. injectMembers throws NullPointerException without
 * setting anything.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.view;

import dagger.MembersInjector;

public final class WeekDiaryWidget_MembersInjector implements MembersInjector<WeekDiaryWidget> {
  @Override
  public void injectMembers(WeekDiaryWidget instance) {
    throw null;
  }
}
