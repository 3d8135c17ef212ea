package velrato.android.virtuagym.presentation.screen.schedule.detail.presenter

import velrato.android.common.data.api.response.ApiResponse
import rx.Single

/**
 * Puts the user on the waiting list of the event with the given guid.
 */
class JoinWaitinglistAction(private val presenter: ScheduleEventDetailPresenter) : (String) -> Single<ApiResponse> {
    /**
     * The club id comes from the presenter's view when the action runs, so the view must be set
     * before then.
     */
    override fun invoke(eventGuid: String): Single<ApiResponse> {
        return presenter.scheduleEventRetrieveInteractor.joinWaitinglist(
            eventGuid,
            presenter.view.clubId
        )
    }
}
