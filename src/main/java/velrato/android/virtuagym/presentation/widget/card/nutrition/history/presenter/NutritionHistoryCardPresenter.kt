/*
 * Holds the injected dependencies and the view contract for the nutrition history card. The Rx
 * actions in this package read its view and dateFormatter to render load results.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryRetrieveInteractor

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class NutritionHistoryCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var nutritionHistoryRetrieveInteractor: NutritionHistoryRetrieveInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var foodAppNavigator: FoodAppNavigator

    /**
     * Must be assigned before either action runs, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: NutritionHistoryCardPresenter.View

    /**
     * Groups Rx subscriptions so that they can all be unsubscribed in one call.
     */
    val subscriptions = CompositeSubscription()

    /**
     * On success the items action calls hideLoading, then showItems, then either showEmptyState or
     * showContent. On a non-420 error it calls showError and then showContent.
     */
    interface View {
        fun hideLoading()
        fun showLoading()

        fun showItems(items: List<NutritionHistoryItemJsonModel>, appendItems: Boolean)
        fun showEmptyState()

        fun showContent()
        fun showError()
    }
}
