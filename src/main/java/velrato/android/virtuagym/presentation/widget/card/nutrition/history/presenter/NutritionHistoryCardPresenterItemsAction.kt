/*
 * Renders a successful history load. It hides loading, passes the list to the view, then shows the
 * empty state if every day has all four percentages at zero, or the content otherwise.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter

import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel

import rx.functions.Action1

class NutritionHistoryCardPresenterItemsAction<T>(
    val presenter: NutritionHistoryCardPresenter,
    val appendItems: Boolean) : Action1<List<NutritionHistoryItemJsonModel>> {

    override fun call(list: List<NutritionHistoryItemJsonModel>) {
        presenter.view.hideLoading()
        presenter.view.showItems(list, appendItems)

        // all returns true for an empty list, so a response with no days also selects the empty
        // state.
        val isEmptyList = list.all { jsonModel -> (jsonModel.caloriesPerc == 0)
                && (jsonModel.carbsPerc == 0)
                && (jsonModel.fatsPerc == 0)
                && (jsonModel.proteinsPerc == 0) }

        if (isEmptyList) {
            presenter.view.showEmptyState()
        } else {
            presenter.view.showContent()
        }
    }
}
