package velrato.android.common.presentation.widget.recyclerview.selectable

/**
 * A row that can show itself as selected; list animators call select() on the new holder after a
 * change. Rows that draw their selection from their item need not do anything here.
 */
interface SelectableViewHolder {
    fun select() = updateSelection()

    /** Redraws the row's selection state. */
    fun updateSelection() {}
}
