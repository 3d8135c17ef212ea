/*
 * Serializable wrapper around the list of services a ClubServicesCard displays.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.services

import java.io.Serializable

class ClubServicesItem(val services: List<ClubServiceItem>) : Serializable
