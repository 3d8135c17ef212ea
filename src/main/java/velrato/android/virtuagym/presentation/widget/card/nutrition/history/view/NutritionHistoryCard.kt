/*
 * Builds its content in code: one message TextView above a vertical LinearLayout of rows. The
 * presenter drives it. showLoading and hideLoading toggle the message. showItems adds one
 * NutritionHistoryItemView per item, either replacing the old rows or appending to them.
 * showEmptyState and showError hide the list and reuse the same message view for their text, and
 * showContent shows the list again. onCardDestroyed clears the presenter's subscriptions, ending
 * its work together with the card.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter.NutritionHistoryCardPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The nutrition history card: one row per day (NutritionHistoryItemView), a loading text while loading, a message when
 * nothing was logged or loading failed.
 */
class NutritionHistoryCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs), NutritionHistoryCardPresenter.View {

    @Inject lateinit var presenter: NutritionHistoryCardPresenter

    /** Created in inflateLayout, which BaseCardView's constructor calls before this class's initializers run. */
    private lateinit var list: LinearLayout
    /**
     * Also created in inflateLayout; this single text view carries the loading, empty and error
     * messages.
     */
    private lateinit var message: TextView

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun inflateLayout() {
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        message = TextView(context).apply { visibility = View.GONE }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
            addView(list)
        })
    }

    override fun onContentReady() {
        title = resources.getString(R.string.nutrition_history_card_title)
        presenter.view = this
    }

    override fun onCardDestroyed() = presenter.subscriptions.clear()

    private fun showMessage(textRes: Int) {
        message.setText(textRes)
        message.visibility = View.VISIBLE
    }

    override fun showLoading() = showMessage(R.string.loading)

    /**
     * Hides the message whatever it says, so it also removes an empty or error text.
     */
    override fun hideLoading() { message.visibility = View.GONE }

    override fun showItems(items: List<NutritionHistoryItemJsonModel>, appendItems: Boolean) {
        // With appendItems false the old rows are removed first, so the list holds exactly one row
        // per item; with true the new rows follow the old ones.
        if (!appendItems) list.removeAllViews()
        items.forEach { item -> list.addView(NutritionHistoryItemView(context).apply { setItem(item) }) }
    }

    override fun showEmptyState() {
        // showItems does not undo this; only showContent makes the rows visible again.
        list.visibility = View.GONE
        showMessage(R.string.nutrition_history_empty)
    }

    /**
     * Shows the list only; the message keeps its own visibility.
     */
    override fun showContent() { list.visibility = View.VISIBLE }

    override fun showError() {
        list.visibility = View.GONE
        showMessage(R.string.error)
    }
}
