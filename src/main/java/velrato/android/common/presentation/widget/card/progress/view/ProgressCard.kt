/*
 * Shows one body metric as a card with a trend chart, current value, change since the start of the
 * time frame and a pro label, acting as the view for ProgressCardPresenter. The presenter decides
 * what to show and calls the show, hide and set methods here, while the card forwards taps, type
 * changes and refreshes back to it. The injected presenter, user details and club features are
 * lateinit, so nothing may touch them before injection has run.
 */
package velrato.android.common.presentation.widget.card.progress.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.invisible
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.progress.detail.model.graph.GraphDayEntries
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrame
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.card.progress.presenter.ProgressCardPresenter
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.features.common.R
import kotlinx.android.synthetic.main.widget_progress_card.view.*
import javax.inject.Inject

class ProgressCard : BaseCardView, ProgressCardPresenter.View, View.OnClickListener {

    // BaseCardView's constructor runs injectDependencies and initView.
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Must be injected before initView sets the presenter's view, or the lateinit access throws.
     */
    @Inject lateinit var presenter: ProgressCardPresenter
    @Inject lateinit var becomeProController: BecomeProController

    // Hidden for users with coaching features but no coach client; otherwise depends on the club feature.
    override fun shouldShowCard(): Boolean {
        // Reads the injected userDetails and clubFeatures, so it is only valid after injection.
        return (userDetails.hasCoachClient || userDetails.hasCoachingFeatures.not()) && clubFeatures.isProgressTrackerEnabled
    }

    override fun showBecomeProDialog() {
        // The dialog is opened with the add-metric message, and an upgrade request passes that
        // message's translation on to the pro navigator.
        becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.ADD_METRIC, object : BecomeProController.Listener {
            override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
                presenter.proNavigator.showProMessage(messageType.translation)
            }
        })
    }

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    override fun injectDependencies() {
        CommonInjector.getViewComponent(this).inject(this)
    }

    override fun refreshData() {
        presenter.refresh()
    }

    override fun hideProLabel() {
        // Gone frees the label's space, unlike hideDeltaValue, which keeps its space with
        // invisible.
        pro_label.gone()
    }

    override fun hideDeltaIcon() {
        delta_icon.gone()
    }

    override fun setMetricName(metricName: String) {
        metric_type.text = metricName
    }

    override fun hideDeltaValue() {
        delta_value.invisible()
    }

    override fun hideBottomActionCard() {
        // The bottom action card is nullable, so this and the setup below do nothing when it is
        // absent.
        bottomActionCard?.gone()
    }

    override fun enableLogValueButton() {
        // Reset runs before the text, chevron and listener are applied, so earlier settings are
        // cleared before this state is set.
        resetBottomActionCard()
        bottomActionCard?.setText(R.string.card_progress_log_value)
        bottomActionCard?.findViewById<BrandAwareImageView>(R.id.chevron)?.visible()
        bottomActionCard?.setCardClickListener {
            presenter.onLogValueClicked()
        }
    }

    override fun initView() {
        setContentView(View.inflate(context, R.layout.widget_progress_card, null))
        // Draws the card layout in an off-screen hardware layer.
        card_layout.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Injects here too, so presenter is set before the next lines use it.
        CommonInjector.getViewComponent(this).inject(this)
        // Chart gestures are turned off, so the chart is display only.
        chart.setTouchEnabled(false)
        setOnClickListener(this)
        // Binding last means the presenter can call back only once every view above is set up.
        presenter.view = this
    }

    fun dismissBodyMetricDialog() {
        presenter.bodyMetricDialogPresenter.hideDialog()
    }

    override fun showGraph(graphEntries: GraphDayEntries, timeFrame: TimeFrame) {
        chart.showGraphEntries(graphEntries, timeFrame)
    }

    override fun setColor(color: Int) {
        metric_type.setTextColor(color)
        // SRC_ATOP tints only the icon's opaque pixels, keeping its shape.
        delta_icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        delta_value.setTextColor(color)
        chart.setLineColor(color)
        chart.setFillColor(color)
        chart.setPointColor(color)
    }

    override fun showDeltaIconFlipped() {
        delta_icon.visible()
        // A Y scale of -1 mirrors the icon vertically, and showDeltaIconNormal restores it with 1.
        // Both make it visible because hideDeltaIcon sets it to gone.
        delta_icon.scaleY = -1f
    }

    override fun showDeltaIconNormal() {
        delta_icon.visible()
        delta_icon.scaleY = 1f
    }

    override fun setCurrentValue(currentValue: String) {
        current_metric_value.text = currentValue
    }

    override fun showDeltaValue(value: String) {
        delta_value.text = value
        delta_value.visible()
    }

    override fun setupHeader() {
        title = resources.getString(R.string.progress)
        val showAllText = resources.getString(R.string.show_all)
        setFooterAction(showAllText, View.OnClickListener { presenter.progressNavigator.showAll() })
    }

    override fun showTimeFrame(timeFrame: TimeFrame) {
        // A start date in the current year uses the _1_JAN format, and any other year uses
        // _1_JAN_70. The end label is always the "today" string.
        val dateFormat = if (timeFrame.startTimestamp.isCurrentYear()) {
            DateFormatter.DateFormat._1_JAN
        } else {
            DateFormatter.DateFormat._1_JAN_70
        }
        val timeFrameStartString = DateFormatter().formatLocalized(dateFormat, timeFrame.startTimestamp)
        time_frame_start.text = timeFrameStartString
        time_frame_end.text = resources.getString(R.string.today)
        time_frame_start.visible()
        time_frame_end.visible()
    }

    override fun hideTimeFrame() {
        time_frame_start.invisible()
        time_frame_end.invisible()
    }

    override fun showProLabel() {
        pro_label.visible()
    }

    override fun onClick(v: View?) {
        // A tap anywhere on the card opens the detail screen for the presenter's selected type.
        presenter.progressNavigator.showProgressDetail(presenter.selectType)
    }

    /**
     * Only stores the destination on the presenter, which decides how to use it.
     */
    fun setTargetDestination(destination: Destination) {
        presenter.targetDestination = destination
    }

    var type: String
        get() = presenter.selectType
        set(type) {
            presenter.selectType = type
            // Clears the loaded flag so the new type counts as not yet loaded. Call reload to
            // fetch it.
            presenter.isTypeLoaded = false
        }

    /** Loads the card again for the current type. */
    fun reload() {
        presenter.refresh()
    }

    /** Closes an open log-value dialog when the screen pauses. */
    fun pause() {
        dismissBodyMetricDialog()
    }

    enum class Destination {
        PROGRESS_OVERVIEW, PROGRESS_DETAIL
    }
}
