package velrato.android.virtuagym.presentation.screen.club.detail.view.services

import java.io.Serializable

/** One service the club offers: its icon and name. */
class ClubServiceItem(val iconUrl: String, val name: String) : Serializable
