/*
 * Fetches the home items from the default interactor, passes them to the View and then ends the
 * loading state; tile taps become deep links.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.presenter

import android.net.Uri
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenDefaultInteractor
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenTileItem
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Presenter of the club's home tab: loads the header, tiles and banners, and opens a tile's deep link.
 */
class CustomHomeScreenPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var interactor: CustomHomeScreenDefaultInteractor
    @Inject lateinit var deeplinkHandler: DeeplinkHandler

    /**
     * Must be set before loadItems, since the result goes straight to it.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    interface View {
        fun setItems(items: List<ListItem>)
        fun hideLoading()
    }

    fun loadItems() {
        // Every call, including each pull-to-refresh, adds a subscription; the fragment clears
        // them in onDestroyView.
        subscriptions.add(interactor.getItems().subscribeSafely { items ->
            view.setItems(items)
            view.hideLoading()
        })
    }

    fun onTileClicked(item: CustomHomeScreenTileItem) {
        // A tile with an empty deeplink does nothing; any other deeplink is parsed and handed to
        // DeeplinkHandler.
        if (item.deeplink.isNotEmpty()) deeplinkHandler.handleDeepLink(Uri.parse(item.deeplink))
    }
}
