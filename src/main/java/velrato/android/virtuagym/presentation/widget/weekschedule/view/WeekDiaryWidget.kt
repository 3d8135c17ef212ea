/*
 * Lists the current week's diary items with the diary's own adapter and grid layout manager, and
 * keeps an empty-week message over the list. WeekScheduleWidgetPresenter drives it: the widget
 * becomes the presenter's view on attach, the presenter calls showItems and the show and hide
 * methods, and its subscriptions are cleared on detach. Taps on items go to the presenter's diary
 * click interactor.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryGridLayoutManager
import velrato.android.virtuagym.presentation.widget.weekschedule.presenter.WeekScheduleWidgetPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The diary of the current week in the diary's own item views; a tap on an item acts as in the diary. Shows a
 * message when nothing is planned.
 */
class WeekDiaryWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), WeekScheduleWidgetPresenter.View {

    /**
     * lateinit: it must be set before the widget is attached or an item is tapped, or access
     * throws.
     */
    @Inject lateinit var presenter: WeekScheduleWidgetPresenter

    /**
     * Only clicks are passed on; selections are ignored.
     */
    private val adapter = DiaryAdapter(object : DiaryAdapter.Listener {
        override fun onItemClicked(item: ListItem) = presenter.diaryItemClickInteractor.onItemClicked(item)
        override fun onItemSelected(item: ListItem) {}
    })
    private val list = RecyclerView(context).apply {
        // Qualified with this@WeekDiaryWidget because inside apply a bare adapter would mean the
        // RecyclerView's own property, which is still unset here.
        layoutManager = DiaryGridLayoutManager(context, this@WeekDiaryWidget.adapter)
        adapter = this@WeekDiaryWidget.adapter
    }
    private val emptyState = TextView(context).apply {
        // Starts hidden; only showEmptyState makes it visible.
        setText(R.string.week_diary_empty)
        visibility = View.GONE
    }

    init {
        addView(list)
        // Added after the list, so in the FrameLayout the message draws over it.
        addView(emptyState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.view = this
    }

    override fun onDetachedFromWindow() {
        // Ends the presenter's subscriptions when the widget leaves the window; presenter.view is
        // not reset, and a later attach sets it again.
        presenter.subscriptions.clear()
        super.onDetachedFromWindow()
    }

    override fun showItems(items: List<ListItem>) = adapter.setItems(items)
    /**
     * The two show and hide pairs are independent, and the presenter chooses how to combine them.
     */
    override fun showEmptyState() { emptyState.visibility = View.VISIBLE }
    override fun hideEmptyState() { emptyState.visibility = View.GONE }
    override fun showContent() { list.visibility = View.VISIBLE }
    override fun hideContent() { list.visibility = View.GONE }
}
