/*
 * Callback for a saved activity that ignores the activity itself and has the presenter reload
 * activities for the timestamp given at construction.
 */
package velrato.android.virtuagym.presentation.screen.search.presenter

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp

class ExploreSearchReloadDayOnActivitySaved(
  private val presenter: ExploreSearchPresenter,
  private val timestamp: Timestamp,
) : Function1<Activity, Unit> {

  override fun invoke(activity: Activity) {
    presenter.loadActivitiesForDay(timestamp, 1)
  }
}
