/*
 * Turns every week schedule update, whatever its value, into showing the presenter's navigation
 * items.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter

import rx.functions.Action1

class WeekScheduleEventAction(private val presenter: CoachClientDetailPresenter): Action1<Any?> {
    override fun call(t: Any?) = presenter.showNavigation()
}
