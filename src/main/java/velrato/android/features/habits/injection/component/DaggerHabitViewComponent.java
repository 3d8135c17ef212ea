/*
 * Implements HabitViewComponent, a Dagger component with one inject method per habit view. The
 * views are the week widget, the completed and introduction dialogs, the plan overview widget and
 * the week overview widget. Each method receives its view as the target. The nested Builder
 * declares no members.
 */
package velrato.android.features.habits.injection.component;

import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog;
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog;
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView;

public final class DaggerHabitViewComponent implements HabitViewComponent {
  @Override
  public void injectWeekWidget(HabitWeekWidgetView target) {
    throw null;
  }

  @Override
  public void injectCompletedDialog(HabitCompletedDialog target) {
    throw null;
  }

  @Override
  public void injectPlanOverviewWidget(HabitPlanOverviewWidget target) {
    throw null;
  }

  @Override
  public void injectIntroductionDialog(HabitIntroductionDialog target) {
    throw null;
  }

  /**
   * Of the five inject methods, only this one constructs a presenter,
   * HabitsWeekOverviewWidgetPresenter, before anything else happens.
   */
  @Override
  public void injectWeekOverviewWidget(HabitsWeekOverviewWidget target) {
    new HabitsWeekOverviewWidgetPresenter();
    throw null;
  }

  public static final class Builder {
  }
}
