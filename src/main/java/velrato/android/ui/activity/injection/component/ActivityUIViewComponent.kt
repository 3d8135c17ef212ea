/*
 * Declares the view-scoped Dagger component that InjectorActivityUI builds from a ViewModule over
 * ApplicationComponent; each inject overload fills the @Inject members of one custom view or view
 * holder.
 */
package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.injection.scope.ViewScope

@Component(
    modules = [ViewModule::class],
    dependencies = [ApplicationComponent::class]
)
/**
 * Dagger picks the overload by the argument's static type, so a view must pass itself as its own
 * class for its fields to be filled, and each new view needs its own overload here.
 */
@ViewScope
interface ActivityUIViewComponent {
    // BEGIN views (the classes that inject themselves through this component)
    fun inject(activityDetailHistoryView: ActivityDetailHistoryView)
    fun inject(strengthSetRowView: StrengthSetRowView)
    fun inject(trainingDetailsActivityItemViewHolder: TrainingDetailsActivityItemViewHolder)
    fun inject(activityListDisplayDensitySelectorView: ActivityListDisplayDensitySelectorView)
    fun inject(activityVideoView: ActivityVideoView)
    fun inject(muscleGroupsView: MuscleGroupsView)
    // END views
}
