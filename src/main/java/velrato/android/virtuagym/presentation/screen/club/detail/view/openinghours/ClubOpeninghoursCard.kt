/*
 * A card showing a club's opening hours. setupContent inflates the opening-hours layout into the
 * card and sets its title. setData then passes the item's opening periods and notes to the
 * ClubDetailOpeningHours view inside that layout. Because setData finds that view by id, it only
 * succeeds once setupContent's content is attached.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailOpeningHours
import velrato.virtuagym.client.android.R

/**
 * A card displaying the opening hours of a club.
 */
class ClubOpeninghoursCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseCardView(
    context,
    attrs
) {

    override fun injectDependencies() {
        val applicationComponent = Injector.viewComponent<DaggerFitnessViewComponent>(this).applicationComponent

        // The accent colour comes from the application component, as in the location card.
        this.accentColor = applicationComponent.accentColor()
    }

    override fun isDividerVisible() = true

    override fun onCardBound() {
    }

    override fun setupContent() {
        // The layout is inflated without a parent, and setContentView then places it in the card.
        val contentView = View.inflate(context, R.layout.view_holder_club_opening_hours_item, null)

        setContentView(contentView)
        title = resources.getString(R.string.clubinfo_opening_hours)
    }

    private fun setOpeningHours(item: ClubOpeninghoursItem) {
        val openingHoursLayout: ClubDetailOpeningHours = findViewById(R.id.club_opening_hours)
        // Periods and notes are handed over together in one call.
        openingHoursLayout.setOpeningHours(item.openingPeriods, item.notes)
    }

    fun setData(item: ClubOpeninghoursItem) {
        setOpeningHours(item)
    }
}
