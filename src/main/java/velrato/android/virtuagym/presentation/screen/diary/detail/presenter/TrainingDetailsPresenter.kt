package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.common.presentation.base.Presenter

/**
 * Presenter of the training details of a day.
 *
 * Only the display state is written so far: what the screen shows, a workout's planned day (PLAN) or the
 * single activities of the day (SINGLE). The screen's callbacks (TrainingDetailsActivity) are still to join.
 */
class TrainingDetailsPresenter : Presenter() {

    enum class DisplayState {
        PLAN,
        SINGLE,
    }
}
