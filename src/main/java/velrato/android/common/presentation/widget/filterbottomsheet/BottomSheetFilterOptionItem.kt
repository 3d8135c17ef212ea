/*
 * Holds one filter row's id, name, selection flag and optional thumbnail id with fallback
 * drawable.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

data class BottomSheetFilterOptionItem(
    val uniqueId: Long,
    val imageId: String?,
    val imageFallbackResId: Int?,
    val name: String,
    var isSelected: Boolean
) {

    /**
     * For rows without an image, so both image fields are null.
     */
    constructor(
        uniqueId: Long,
        name: String,
        isSelected: Boolean = false
    ) : this(uniqueId, null, null, name, isSelected)

    /** isSelected under the name the filter screens use. */
    @set:JvmName("setSelectedValue")
    var selected: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }
}
