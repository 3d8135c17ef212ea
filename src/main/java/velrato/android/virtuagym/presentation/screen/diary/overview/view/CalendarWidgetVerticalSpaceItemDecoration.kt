package velrato.android.virtuagym.presentation.screen.diary.overview.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.virtuagym.client.android.R

/** Spaces the items of a calendar day page apart by the content spacing; the first item sits flush. */
class CalendarWidgetVerticalSpaceItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = context.resources.getDimension(R.dimen.content_spacing).toInt()
        }
    }
}
