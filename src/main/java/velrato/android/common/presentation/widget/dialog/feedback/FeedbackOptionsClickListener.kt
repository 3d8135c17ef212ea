/*
 * Maps a tap on the feedback options dialog to the presenter action at that index.
 */
package velrato.android.common.presentation.widget.dialog.feedback

import android.content.DialogInterface

class FeedbackOptionsClickListener(private val presenter: FeedbackOptionsPresenter) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Indices follow the option order built in FeedbackOptionsPresenter.showFeedbackDialog,
        // and any other index is ignored.
        when (which) {
            0 -> presenter.contactSupport()

            1 ->
                presenter.sendBugOrFeatureEmail(true)

            2 ->
                presenter.sendBugOrFeatureEmail(false)

            3 -> presenter.openAppStore()

            else -> {}
        }
    }
}
