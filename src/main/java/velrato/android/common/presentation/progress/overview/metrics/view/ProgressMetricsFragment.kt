/*
 * Shows progress cards and section dividers stacked in one LinearLayout, with a spinner above them
 * for choosing the time frame. Dependencies are injected in onCreate, and onViewCreated sets up
 * the spinner and registers the fragment as the presenter's view. onResume then fills the spinner
 * from the presenter's timeFrameSelector and asks the presenter to reload, while onPause clears
 * its subscriptions and pauses every card. showListItems updates the container in place: it reuses
 * existing cards in child order, rebuilds the dividers, and trims surplus children in a posted
 * pass.
 */
package velrato.android.common.presentation.progress.overview.metrics.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.belvevia.certificatetransparency.navigationBarHeightPx
import com.belvevia.certificatetransparency.inflate

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.progress.overview.metrics.presenter.ProgressMetricsPresenter
import velrato.android.common.presentation.widget.card.progress.view.ProgressCard
import velrato.android.features.common.R

import javax.inject.Inject


/** Child views in order (the core-ktx extension of the same name is not on the class path). */
private val ViewGroup.children: List<View>
    get() = (0 until childCount).map { getChildAt(it) }

open class ProgressMetricsFragment : Fragment(), ProgressMetricsPresenter.View {

    /**
     * Set by the injector in onCreate, which runs before any view callback reads this field.
     */
    @Inject
    lateinit var presenter: ProgressMetricsPresenter

    @Inject
    lateinit var accentColor: AccentColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated and onResume, because both read the injected fields.
        CommonInjector.getFragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_progress_metrics, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter's running subscriptions while the fragment is paused; onResume
        // starts new work through reloadData.
        presenter.subscriptions.clear()
        requireView().findViewById<LinearLayout>(R.id.container).children.forEach { child ->
            if (child is ProgressCard) {
                child.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // presenter.view is already this fragment here, because onViewCreated always runs before
        // onResume.
        presenter.view.showMetricNames(
            presenter.timeFrameSelector.timeFrameNames,
            presenter.timeFrameSelector.selectedPeriodIndex
        )
        presenter.reloadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping anywhere on the holder opens the spinner's dropdown.
        requireView().findViewById<View>(R.id.time_frame_holder).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).performClick()
        }

        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).background.setColorFilter(
            accentColor.getColor(),
            PorterDuff.Mode.SRC_ATOP
        )

        // The listener is cleared here and attached again by showMetricNames, after the adapter
        // and selection are set.
        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).onItemSelectedListener = null

        // Apply extra bottom padding on scroll view
        requireView().findViewById<NestedScrollView>(R.id.scroll_view).setPadding(
            requireView().findViewById<NestedScrollView>(R.id.scroll_view).paddingLeft,
            requireView().findViewById<NestedScrollView>(R.id.scroll_view).paddingTop,
            requireView().findViewById<NestedScrollView>(R.id.scroll_view).paddingRight,
            requireView().findViewById<NestedScrollView>(R.id.scroll_view).paddingBottom + navigationBarHeightPx(requireContext())
        )

        presenter.view = this
    }

    override fun showListItems(listItems: List<ListItem>) {
        // Existing cards form a pool in child order. With 3 cards present and 2 metric items, the
        // first two are retargeted and the third stays until the posted trim.
        val unusedProgressCards: MutableList<ProgressCard> = ArrayList()
        for (child in requireView().findViewById<LinearLayout>(R.id.container).children) {
            if (child is ProgressCard) {
                unusedProgressCards.add(child)
            }
        }

        listItems.forEachIndexed { index, listItem ->
            when (listItem) {
                is ProgressMetricListItem -> {
                    if (unusedProgressCards.isNotEmpty()) {
                        val reusableProgressMetricView: ProgressCard = unusedProgressCards[0]
                        // A reused card gets its new type and reloads at once.
                        reusableProgressMetricView.type = listItem.metricType
                        reusableProgressMetricView.reload()
                        unusedProgressCards.removeAt(0)
                    } else {
                        val progressMetricView = ProgressCard(requireContext())
                        requireView().findViewById<LinearLayout>(R.id.container).addView(progressMetricView)
                        progressMetricView.type = listItem.metricType
                        // A new card's reload is posted to its message queue, so it runs after the
                        // current call returns rather than right after addView.
                        progressMetricView.post {
                            progressMetricView.reload()
                        }
                    }
                }
                is ProgressMetricDividerListItem -> {
                    // Every child that is not a ProgressCard counts as a divider and is removed
                    // before a fresh divider is inserted.
                    val unusedDividers = mutableListOf<Int>()
                    for ((childIndex, child) in requireView().findViewById<LinearLayout>(R.id.container).children.withIndex()) {
                        if (child !is ProgressCard) {
                            unusedDividers.add(childIndex)
                        }
                    }

                    unusedDividers.forEach { unusedDividerIndex ->
                        requireView().findViewById<LinearLayout>(R.id.container).removeViewAt(unusedDividerIndex)
                    }

                    // The divider is inflated unattached and then added at the item's own index,
                    // so its position in the container matches its position in listItems.
                    val divider = requireView().findViewById<LinearLayout>(R.id.container).inflate(R.layout.view_holder_section_divider, false)
                    divider.findViewById<TextView>(R.id.label).setText(listItem.textRestId)
                    divider.setPadding(0, resources.getDimensionPixelSize(R.dimen.label_spacing), 0, resources.getDimensionPixelSize(R.dimen.keyline1))
                    requireView().findViewById<LinearLayout>(R.id.container).addView(divider, index)
                }
            }
        }

        // This runs after the whole loop has finished. It removes leftover dividers when the new
        // list has none, then cuts the container down to listItems.size. With 4 children and 3
        // items, removeViews(3, 1) drops the last child.
        requireView().findViewById<LinearLayout>(R.id.container).post {
            // A list without a divider leaves no divider in the container.
            if (listItems.none { it is ProgressMetricDividerListItem }) {
                requireView().findViewById<LinearLayout>(R.id.container).children.filter { it !is ProgressCard }.forEach { staleDivider ->
                    requireView().findViewById<LinearLayout>(R.id.container).removeView(staleDivider)
                }
            }
            if (requireView().findViewById<LinearLayout>(R.id.container).childCount > listItems.size) {
                requireView().findViewById<LinearLayout>(R.id.container).removeViews(
                    listItems.size,
                    requireView().findViewById<LinearLayout>(R.id.container).childCount - listItems.size
                )
            }
        }
    }

    override fun showMetricNames(timeFrameNames: List<String>, selectedItemIndex: Int) {
        // A new adapter is built on every call from the names the presenter supplies.
        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).adapter = ArrayAdapter(
            requireContext(),
            R.layout.view_holder_spinner_item_right,
            timeFrameNames
        )

        // The selection is set before the listener is attached.
        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).setSelection(selectedItemIndex)
        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Callbacks for the index that is already selected, such as the initial one after
                // setSelection, are ignored, so the presenter reloads only on a real change of
                // period.
                if (presenter.timeFrameSelector.selectedPeriodIndex != position) {
                    presenter.timeFrameSelector.setSelectedPeriod(position)
                    presenter.reloadData()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
