package velrato.android.virtuagym.presentation.screen.club.detail.view.location

import java.io.Serializable

/**
 * A Club Location.
 */
class ClubLocationItem(
    val clubName: String,
    val clubAddress: String,
    val latLngPair: Pair<Double, Double>
) : Serializable
