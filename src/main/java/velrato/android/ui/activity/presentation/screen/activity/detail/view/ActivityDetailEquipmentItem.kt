package velrato.android.ui.activity.presentation.screen.activity.detail.view

/**
 * A piece of equipment an activity uses: its key (technical name) and shown label.
 */
data class ActivityDetailEquipmentItem(val technicalName: String, val localizedName: String) {
    val key: String
        get() = technicalName

    val label: String
        get() = localizedName
}
