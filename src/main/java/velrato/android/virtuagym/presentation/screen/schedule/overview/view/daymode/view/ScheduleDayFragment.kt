/*
 * Shows one day of the schedule as a page and acts as the presenter's view. The pager adapter
 * passes the day in the arguments and sets the listener. onCreate builds the presenter, and
 * onViewCreated creates the event list and connects the presenter. Each onResume reloads the day
 * through the listener's loadEvents, and the presenter then switches the page between loader, list
 * and no-content message.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.dpToPx

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleEventAdapter
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleEventItemViewHolder
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleWeekEndItemDeletegateAdapter
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.presenter.ScheduleDayPresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_schedule_day_pager_day_page.*

class ScheduleDayFragment : Fragment(), ScheduleDayPresenter.View {

    companion object {
        const val EXTRA_TIMESTAMP = "extra_timestamp"
    }

    @Inject
    lateinit var presenter: ScheduleDayPresenter
    lateinit var adapter: ScheduleEventAdapter
    // This is not kept in the arguments. It must be set before an event is clicked or a load runs,
    // or the lateinit access throws.
    lateinit var listener: Listener

    override suspend fun loadEvents(day: Timestamp): ScheduleDayPresenter.EventDayResults {
        return listener.loadEvents(day)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = Injector.obtain(this) as DaggerFitnessFragmentComponent

        // The presenter is built here by hand and given its lifecycle and network detector from
        // the fragment component.
        presenter = ScheduleDayPresenter()
        presenter.lifecycle = component.lifecycleProvider.get()
        presenter.networkDetector = component.createNetworkDetector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_day_pager_day_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ScheduleEventAdapter(
            object : ScheduleEventItemViewHolder.EventItemListener {
                override fun onEventItemClick(event: ScheduleEventItem) {
                    // Event taps are forwarded to the host through the listener.
                    listener.onItemClicked(event)
                }
            },
            object : ScheduleWeekEndItemDeletegateAdapter.ViewHolder.WeekEndItemListener {
                override fun onButtonClick() {
                }
            }
        )
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // This is set after the adapter exists, so the onResume load that follows can put items
        // into it.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to a page reloads its day.
        presenter.loadItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showNoNetwork() {
        showMessage(R.drawable.ic_no_network_empty_state, velrato.android.coaching.R.string.error_no_network_connection)
    }

    override fun getTimestamp(): Timestamp {
        // Missing arguments give null, and the cast to Timestamp then throws.
        return this.arguments?.getSerializable(EXTRA_TIMESTAMP) as Timestamp
    }

    override fun showFilteredEmpty() {
        showMessage(R.drawable.ic_calendar_two_tone, R.string.schedule_no_filtered_results_for_day_empty_state)
    }

    override fun showItems(items: List<ListItem>) {
        no_content_view.gone()
        list.visible()
        loader.gone()
        // toList hands the adapter a copy, so later changes to the presenter's list do not reach
        // it.
        adapter.setItems(items.toList())
    }

    override fun showEmpty() {
        showMessage(R.drawable.ic_calendar_two_tone, R.string.schedule_no_results_for_day_empty_state)
    }

    override fun showLoading() {
        no_content_view.gone()
        list.gone()
        loader.visible()
    }

    fun showMessage(iconResource: Int, message: Int) {
        // When the view is gone the synthetic lookup gives null and the message is skipped.
        if (list == null) return
        list.gone()
        loader.gone()
        no_content_view.setIconAndText(iconResource, message)
        // 48 dp converted to pixels for this screen is used as both the icon width and height.
        val margin = 48.dpToPx(no_content_view.context)
        no_content_view.setIconSize(margin, margin)
        no_content_view.hideButton()
        no_content_view.visibility = View.VISIBLE
    }

    interface Listener {
        fun onItemClicked(event: ScheduleEventItem)
        suspend fun loadEvents(day: Timestamp): ScheduleDayPresenter.EventDayResults
    }
}
