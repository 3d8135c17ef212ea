/*
 * Shows the detail screen for one body metric type: a list of graph and value rows, a time-frame
 * spinner and a floating button for logging a value. User events are forwarded to the injected
 * presenter, which calls back through the View interface methods to fill the list, toggle the
 * empty state and the button, and open a contextual action mode. Tapping rows adds or removes
 * their metrics in the presenter's interactor `metrics` collection. The action mode's edit and
 * delete actions read that collection, and it is cleared when the mode ends. Data is reloaded on
 * every resume, and the presenter's cache and subscriptions are cleared on every pause.
 */
package velrato.android.common.presentation.progress.detail.view

import android.app.Dialog
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.progress.detail.presenter.ProgressTrackerDetailPresenter
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailAdapter
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailGraphItemDelegateAdapter
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailListItem
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailListItemDelegateAdapter
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.features.common.R
import kotlinx.android.synthetic.main.activity_progress_tracker_detail.*
import javax.inject.Inject

open class ProgressTrackerDetailActivity : BaseActivity(), ProgressTrackerDetailPresenter.View {
    companion object
    @Inject
    lateinit var presenter: ProgressTrackerDetailPresenter

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var becomeProController: BecomeProController

    /**
     * Null until onCreate builds it, so setItems does nothing if it is called before then.
     */
    private var adapter: ProgressDetailAdapter? = null
    /**
     * Non-null only while the selection action mode opened by showLoadingError is showing;
     * onDestroyActionMode and isAdded reset it to null.
     */
    private var actionMode: ActionMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_tracker_detail)

        // Injection must run before anything reads the lateinit fields below; reading them earlier
        // throws.
        CommonInjector.getComponent(this).inject(this)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
        // Tapping the time-frame area scrolls the list to the top and opens the spinner, as if the
        // spinner itself had been tapped.
        time_frame_holder.setOnClickListener {
            list.scrollToPosition(0)
            content_type_selector.performClick()
        }
        ViewRxDataHelpers.tintWith(content_type_selector.background, accentColor.color)
        // The listener is detached so that no selection callback reaches the presenter until
        // setTimeFrames has set the adapter and the position and then attaches a new listener.
        content_type_selector.onItemSelectedListener = null
        if (adapter == null) {
            val graphItemListener = object : ProgressDetailGraphItemDelegateAdapter.Listener {
                override fun onBodyMetricClicked(bodyMetric: BodyMetric) {
                    presenter.onBodyMetricClicked(bodyMetric)
                }

                override fun onBodyMetricDeleteClicked(bodyMetric: BodyMetric) {
                    // A delete tap on a graph row asks for confirmation for that single metric;
                    // deletion runs only on OK.
                    presenter.view.showBodyMetrics(mutableListOf(bodyMetric))
                }
            }
            val listItemListener = object : ProgressDetailListItemDelegateAdapter.Listener {
                // Worked trace: selecting a first row gives a count of 1, which opens the action
                // mode, hides the log button and shows the edit item. A second selection gives 2
                // and hides edit. Deselecting back to 0 clears the cache, reloads and shows edit
                // again.
                override fun onItemSelectionChanged(bodyMetricListItem: ProgressDetailListItem) {
                    val bodyMetric = bodyMetricListItem.bodyMetric
                    if (bodyMetricListItem.isSelected) {
                        presenter.detailInteractor.metrics.add(bodyMetric)
                        if (presenter.detailInteractor.getMetricCount() == 1) {
                            presenter.view.showLoadingError()
                            presenter.view.hideLogValueButton()
                        }
                    } else {
                        presenter.detailInteractor.metrics.remove(bodyMetric)
                        if (presenter.detailInteractor.getMetricCount() == 0) {
                            presenter.clearCacheAndReload()
                        }
                    }
                    // Edit can act on only one metric, so its menu item is shown only while at
                    // most one metric is selected.
                    if (presenter.detailInteractor.getMetricCount() > 1) {
                        presenter.view.showEmptyList()
                    } else {
                        presenter.view.showError()
                    }
                }
            }
            adapter = ProgressDetailAdapter(graphItemListener, listItemListener)
        }

        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        ViewRxDataHelpers.enableFitsSystemWindows(list)
        ViewRxDataHelpers.setOnClick(fab_add) { presenter.onLogValueButtonClicked() }
        ViewRxDataHelpers.addNavigationBarMargin(fab_add)

        // Attached last, so presenter callbacks find the list, adapter and listeners already set
        // up.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()

        // Clearing the cache and then the subscriptions stops pending loads from updating the
        // screen while it is paused.
        presenter.clearCacheAndReload()
        presenter.compositeSubscription.clear()
    }

    override fun onResume() {
        super.onResume()

        // Data loads on every resume, including the first one after onCreate, and the screen view
        // is recorded each time.
        presenter.loadData()
        val firebaseAnalyticsInteractor = presenter.analyticsInteractor
        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.PROGRESS_DETAIL)
    }

    override fun isAdded(): Boolean {
        // Returns true and closes the action mode when one is open; otherwise returns false and
        // leaves the caller to handle the event.
        if (actionMode != null) {
            actionMode!!.finish()
            actionMode = null
            return true
        }
        return false
    }

    fun setEditMenuItemVisible(visible: Boolean) {
        actionMode?.let {
            // The edit action is taken to be the first item of the inflated action mode menu.
            // Nothing happens when no mode is open.
            it.menu.getItem(0).isVisible = visible
        }
    }

    override fun setItems(items: MutableList<ListItem>) {
        adapter?.setItems(items)
    }

    override fun clearItems() {
        ViewRxDataHelpers.visible(list)
    }

    override fun showEmptyState() {
        ViewRxDataHelpers.gone(list)
    }

    override fun showContent() {
    }

    override fun showError() {
        setEditMenuItemVisible(true)
    }

    override fun showEmptyList() {
        setEditMenuItemVisible(false)
    }

    override fun hideGraph() {
        no_content_view.setContentRes(R.drawable.ic_empty_state_progress, R.string.progress_detail_empty)
        no_content_view.visibility = View.VISIBLE
        no_content_view.isClickable = true
    }

    override fun showLoading() {
        ViewRxDataHelpers.gone(no_content_view)
    }

    override fun showLoadingError() {
        // The returned mode is stored so that setEditMenuItemVisible and isAdded can reach it
        // later.
        actionMode = startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.menu_progress_detail_edit_mode, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when {
                    item.itemId == R.id.menu_edit -> {
                        // Edit opens only the first selected metric; if the selection is empty it
                        // does nothing.
                        val bodyMetric = presenter.detailInteractor.metrics.firstOrNull()
                        if (bodyMetric != null) {
                            presenter.onBodyMetricClicked(bodyMetric)
                        }
                    }
                    item.itemId == R.id.menu_delete -> presenter.view.showBodyMetrics(presenter.detailInteractor.metrics)
                }
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // Ending the mode by any path drops the whole selection and reloads the data, so
                // rows return to their unselected state.
                actionMode = null
                presenter.detailInteractor.metrics.clear()
                presenter.loadData()
            }
        })
    }

    override fun showLogValueButton() {
        ViewRxDataHelpers.visible(fab_container)
    }

    override fun hideLogValueButton() {
        ViewRxDataHelpers.gone(fab_container)
    }

    override fun setTitle(title: String) {
        toolbar.title = title
    }

    override fun showBodyMetrics(bodyMetrics: MutableList<BodyMetric>) {
        val dialogListener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                presenter.deleteBodyMetrics(bodyMetrics)
                dialog?.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        // The message is a plural picked by count, so deleting one metric and deleting several
        // give different wording.
        PromptDialog(this, R.string.delete, resources.getQuantityString(R.plurals.bodymetric_delete_confirm, bodyMetrics.size)).apply {
            listener = dialogListener
        }.show()
    }

    override fun setTimeFrames(timeFrameNames: MutableList<String>, selectedPosition: Int) {
        content_type_selector.adapter = ArrayAdapter<String>(this, R.layout.view_holder_spinner_item_right, timeFrameNames)
        content_type_selector.setSelection(selectedPosition)
        content_type_selector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                list.smoothScrollToPosition(0)
                presenter.timeFrameSelector.apply {
                    // Reloads only when the chosen position differs from the current period, so
                    // reporting the already selected position triggers no extra load.
                    if (position != selectedPeriodIndex) {
                        setSelectedPeriod(position)
                        presenter.loadData()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                //do nothing
            }
        }
    }

    override fun getBodyMetricType(): String {
        // Falls back to an empty string when the launching intent carries no metric type extra.
        return intent.getStringExtra("extra_metric_type") ?: ""
    }

    override fun showProUpgrade() {
        val listener = object : BecomeProController.Listener {
            override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
                // The message type from the dialog is passed on as its translation value to the
                // upgrade navigation.
                presenter.proNavigator.navigateToBecomePro(messageType.translation)
            }
        }
        becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.ADD_METRIC, listener)
    }
}
