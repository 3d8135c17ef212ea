/*
 * Lets the card that shows an activity's past results open the full history screen. Its owner
 * assigns view and activityEditableData, both lateinit, before openHistoryActivity runs. That
 * method reads the context from the view and the ids from the data.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter

import android.content.Context
import android.content.Intent
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import javax.inject.Inject

/**
 * History card of the activity detail screen: a few bars of earlier results and a link to the
 * full history of the activity.
 */
class ActivityDetailHistoryPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var historyInteractor: ActivityHistoryInteractor

    lateinit var view: View
    lateinit var activityEditableData: ActivityEditableData

    fun openHistoryActivity() {
        val context = view.getContext()
        // A null local id is sent as -1L, so the history screen always receives a Long extra under
        // this key.
        context.startActivity(Intent(context, ActivityHistoryActivity::class.java)
            .putExtra("extra_activity_local_id", activityEditableData.activity.activityLocalId ?: -1L)
            .putExtra("extra_activity_definition_remote_id", activityEditableData.definition.remoteId))
    }

    /**
     * getContext supplies the context that starts the history screen.
     */
    interface View {
        fun getContext(): Context
        fun showCurrentValue(currentFilterType: ActivityHistoryFilterType, value: Float)
        fun showFilterTitle(nameId: Int)
        fun showHistoryBars(historyValues: List<Float>)
    }
}
