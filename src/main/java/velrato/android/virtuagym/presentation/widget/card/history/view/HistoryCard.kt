/*
 * Shows a card of per-period activity bars that is hidden by user and club settings. Item clicks
 * and the chosen period are handled through an injected presenter. initView inflates the layout,
 * sets the title, period label and overflow menu, and then registers itself as the presenter's
 * view. subscribeAndReload resets and restarts the presenter's subscriptions. The presenter later
 * pushes results into showItems.
 */
package velrato.android.virtuagym.presentation.widget.card.history.view

import velrato.android.virtuagym.presentation.widget.card.history.model.HistoryCardItem
import android.widget.LinearLayout
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.history.presenter.HistoryCardPresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class HistoryCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    /**
     * Hidden when the user has coaching features but no coach client, or when the club's activity
     * calendar is off. For example, a user with no coaching features and the calendar enabled sees
     * the card.
     */
    override fun shouldShowCard(): Boolean {
        return !(!userDetails.hasCoachClient() && userDetails.hasCoachingFeatures())
                && clubFeatures.isActivityCalendarEnabled
    }

    override fun injectDependencies() {
        Injector.obtain(this).inject(this)
    }

    override fun subscribeAndReload() {
        // Clearing first means repeated reloads do not stack duplicate item-click subscriptions.
        presenter.compositeSubscription.clear()
        presenter.subscribeToItemClicked()
        presenter.reloadData()
    }

    override fun initView() {
        val content = View.inflate(context, R.layout.widget_history_card, null)
        setContentView(content)

        setTitle(resources.getString(R.string.history_card_title))
        updatePeriodText()

        setOverflowOptions(resources.getStringArray(R.array.history_card_overflow_options),
                overflowOptionsOnItemSelectedListener)

        presenter.view = this
    }

    /**
     * The getter builds a new listener on each access. Position 0 picks the seven-day view, and
     * every other position picks four weeks.
     */
    private val overflowOptionsOnItemSelectedListener : OnOverflowClickedListener
        get() {
            return object : OnOverflowClickedListener {
                override fun onOverflowClicked(position: Int) {
                    if (position == 0) {
                        presenter.onSevenDaysViewSelected()
                    } else {
                        presenter.onFourWeeksViewSelected()
                    }
                }
            }
        }

    @Inject
    lateinit var presenter: velrato.android.virtuagym.presentation.widget.card.history.presenter.HistoryCardPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    fun updatePeriodText() {
        // Defaults to the seven-day label and is replaced only when the presenter reports four
        // weeks.
        var periodText = resources.getQuantityString(R.plurals.day_plural, 7, 7)
        if (presenter.isFourWeeksSelected()) {
            periodText = resources.getString(R.string.x_weeks, 4)
        }
        (findViewById(R.id.period_text) as TextView).text = periodText
    }

    /** One bar per day or week, scaled to the largest value; bars grow in when [animate]. */
    fun showItems(items: List<HistoryCardItem>, animate: Boolean) {
        // Removing old bars first lets each reload replace the row instead of appending to it. An
        // empty list gives maxValue 0 and no bars.
        val container = findViewById<LinearLayout>(R.id.bar_container)!!
        container.removeAllViews()
        val maxValue = items.maxOfOrNull { it.value } ?: 0
        items.forEach { item -> container.addView(HistoryCardItemView(context, item, maxValue, animate)) }
    }
}
