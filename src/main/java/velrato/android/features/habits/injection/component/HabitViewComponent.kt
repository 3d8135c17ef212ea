/*
 * Dagger component in view scope, with members-injection methods for three habit widgets and two
 * habit dialogs. Each call fills the injected fields of the given instance.
 * IAppHabitsInjector.createViewComponent returns this type for a View. Bindings marked ViewScope
 * are cached for each component instance.
 */
package velrato.android.features.habits.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView

@Component
@ViewScope
interface HabitViewComponent {

    fun injectPlanOverviewWidget(view: HabitPlanOverviewWidget)

    fun injectWeekWidget(view: HabitWeekWidgetView)

    fun injectWeekOverviewWidget(view: HabitsWeekOverviewWidget)

    fun injectIntroductionDialog(dialog: HabitIntroductionDialog)

    fun injectCompletedDialog(dialog: HabitCompletedDialog)
}
