/*
 * Supplies the view for the row that marks the end of the calendar by inflating a fixed layout
 * into a bare holder. Binding leaves the view unchanged, since the row shows no data from its
 * item.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.virtuagym.client.android.R

class DiaryCalendarEndDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates into the RecyclerView parent so the layout params fit the list.
        val view = parent.inflate(R.layout.view_holder_calendar_end)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The calendar end view has nothing to bind
    }

    /**
     * Holds no fields; it only wraps the inflated view.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
