/*
 * Holds one club row for the switcher list. A null logo URL or name becomes an empty string, while
 * the opening hours stay nullable.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model

/**
 * Represents a list item at the club switcher view.
 */
class ClubSwitcherItem(clubId: Long, logoUrl: String?, logoBackgroundColor: Int, name: String?, address: String?, openingHoursToday: String?) {
    val clubId: Long

    val logoUrl: String

    val logoBackgroundColor: Int

    val name: String

    val openingHoursToday: String?

    var selected: Boolean = false

    init {
        this.clubId = clubId
        this.logoUrl = logoUrl ?: ""
        this.logoBackgroundColor = logoBackgroundColor
        this.name = name ?: ""
        this.openingHoursToday = openingHoursToday
    }
}
