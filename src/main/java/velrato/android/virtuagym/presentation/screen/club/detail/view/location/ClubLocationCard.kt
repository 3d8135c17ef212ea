/*
 * Shows a club's address and its position on a map inside a card, and hands the map drawing to
 * ClubLocationItemPresenter. setData stores the item on the presenter and shows the address. If
 * the presenter holds no map yet, it asks for one asynchronously; otherwise it redraws the club at
 * once. The async callback keeps the map and draws whatever item the presenter holds, so the item
 * must be set before the map arrives.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.location

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.gms.maps.MapView
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * A card displaying the club address and a small map.
 */
class ClubLocationCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseCardView(context, attrs),
    ClubLocationItemPresenter.View {

    /**
     * The presenter keeps the item and the map between setData calls and the async map callback.
     */
    @Inject lateinit var presenter: ClubLocationItemPresenter

    override fun injectDependencies() {
        val applicationComponent = Injector.viewComponent<DaggerFitnessViewComponent>(this).applicationComponent

        this.accentColor = applicationComponent.accentColor()
        this.presenter = ClubLocationItemPresenter()
    }

    override fun isDividerVisible() = true

    override fun onCardBound() {
    }

    override fun showAddress(clubAddress: String) {
        val clubLocationText: TextView = findViewById(R.id.club_location)
        clubLocationText.text = clubAddress
    }

    override fun loadMap() {
        val mapView: MapView = findViewById(R.id.map)
        // The callback reads presenter.item, a lateinit property, so it throws if setData has not
        // assigned an item first.
        mapView.getMapAsync { googleMap ->
            presenter.map = googleMap
            presenter.showClub(presenter.item)
        }
    }

    /** Resumes the map view; the activity forwards its own onResume. */
    override fun onResume() {
        findViewById<MapView>(R.id.map).onResume()
    }

    fun setData(item: ClubLocationItem) {
        presenter.item = item
        presenter.view.showAddress(item.clubAddress)
        // With a null map, loadMap fetches one and draws from its callback. Later calls reuse the
        // held map and skip that fetch.
        if (presenter.map == null) {
            presenter.view.loadMap()
        } else {
            presenter.showClub(item)
        }
    }
}
