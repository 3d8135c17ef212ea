/*
 * Defines the read-only contract each connection row gives the overview list: state flags, Android
 * resource ids and an optional timestamp.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.model

import velrato.android.common.data.unit.Timestamp

interface ConnectionListItem {
    val status : Int
    val isConnected : Boolean
    val isSyncing : Boolean
    val titleResId : Int
    val iconResId : Int
    val descriptionResId : Int
    val actionResId : Int
    val isEnabled : Boolean
    val isSelectable : Boolean
    val timestamp : Timestamp?
}
