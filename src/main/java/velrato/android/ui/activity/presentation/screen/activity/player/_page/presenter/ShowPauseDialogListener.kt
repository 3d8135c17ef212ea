/*
 * When the workout pause dialog finishes, redraws the page through presenter, which must be
 * assigned first.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause

class ShowPauseDialogListener : WorkoutPause.PauseFinishedListener {

    lateinit var presenter: ActivityPlayerPagePresenter

    override fun onFinished() {
        presenter.refreshView(false)
    }

}
