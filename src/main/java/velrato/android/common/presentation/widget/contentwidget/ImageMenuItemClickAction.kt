/*
 * Adapts an OnImageMenuClickedListener to a (View) -> Unit click function that always reports its
 * fixed index.
 */
package velrato.android.common.presentation.widget.contentwidget

import android.view.View

class ImageMenuItemClickAction(
    private val index: Int,
    widget: ContentBaseWidget,
    private val onImageMenuClickedListener: ContentBaseWidget.OnImageMenuClickedListener
) : (View) -> Unit {
    public override fun invoke(view: View) {
        onImageMenuClickedListener.onItemClicked(index)
    }
}
