package velrato.android.virtuagym.presentation.screen.diary.overview.view

import android.view.View
import velrato.android.common.data.unit.Timestamp

/** The calendar icon in the toolbar brings the diary back to today. */
class CalendarIconClickListener(private val activity: DiaryActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.presenter.loadDiaryDay(Timestamp.FACTORY.now(), null)
}
