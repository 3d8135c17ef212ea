/*
 * Implements HabitActivityComponent, a Dagger component with one inject method for each of three
 * habit screens: the overview activity, the settings detail activity and the settings activity.
 * Each method takes the screen as its target and first constructs that screen's presenter type
 * with the no-argument constructor. The nested Builder declares no members.
 */
package velrato.android.features.habits.injection.component;

import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;

public final class DaggerHabitActivityComponent implements HabitActivityComponent {
  @Override
  public void injectOverview(HabitsOverviewActivity target) {
    new HabitsOverviewPresenter();
    throw null;
  }

  @Override
  public void injectSettingsDetail(HabitSettingsDetailActivity target) {
    new HabitSettingsDetailPresenter();
    throw null;
  }

  @Override
  public void injectSettings(HabitSettingsActivity target) {
    new HabitSettingsPresenter();
    throw null;
  }

  public static final class Builder {
  }
}
