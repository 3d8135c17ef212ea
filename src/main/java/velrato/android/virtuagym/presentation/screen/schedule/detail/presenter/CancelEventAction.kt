package velrato.android.virtuagym.presentation.screen.schedule.detail.presenter

import velrato.android.common.data.api.response.ApiResponse
import rx.Single

/**
 * Cancels the booking of the event with the given guid, sending the given reason along.
 */
class CancelEventAction(private val presenter: ScheduleEventDetailPresenter, private val reason: String) : (String) -> Single<ApiResponse> {
    /**
     * Runs against the club id the presenter's view holds at call time, along with the reason
     * given at construction.
     */
    override fun invoke(eventGuid: String): Single<ApiResponse> {
        return presenter.scheduleEventRetrieveInteractor.cancelEvent(
            eventGuid,
            presenter.view.clubId,
            reason
        )
    }
}
