/*
 * Binds measurement items to list rows, each row holding a metric title and a value. Highlighted
 * items show both title and value in the primary text colour. Other items show the title in the
 * disabled colour and a dash instead of the value. The activity sets the whole list at once and
 * then refreshes it.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_measurement_list_item.view.*

class NeoHealthOnyxMeasurementAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Starts empty, so the list shows no rows until the activity assigns items.
    var items: List<NeoHealthOnyxMeasurementItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        val measurementItemHolder = holder as NeoHealthOnyxMeasurementAdapterViewHolder
        val measurementItem = items[position]

        // Colours are set in both branches because recycled rows keep whatever colour their last
        // bind gave them.
        if (measurementItem.highlighted) {
            measurementItemHolder.itemView.device_measurement_metric.setTextColor(holder.itemView.resources.getColor(R.color.fg_text_primary))
        } else {
            measurementItemHolder.itemView.device_measurement_metric.setTextColor(holder.itemView.resources.getColor(R.color.fg_text_disabled))
        }
        measurementItemHolder.itemView.device_measurement_metric.text = measurementItem.title
        if (measurementItem.highlighted) {
            measurementItemHolder.itemView.device_measurement_metric_value.text = measurementItem.value
            measurementItemHolder.itemView.device_measurement_metric_value.setTextColor(holder.itemView.resources.getColor(R.color.fg_text_primary))
        } else {
            // Items that are not highlighted hide their value: a row with highlighted false shows
            // its title greyed and "-".
            measurementItemHolder.itemView.device_measurement_metric_value.text = "-"
            measurementItemHolder.itemView.device_measurement_metric_value.setTextColor(holder.itemView.resources.getColor(R.color.fg_text_disabled))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return NeoHealthOnyxMeasurementAdapterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_holder_measurement_list_item, parent, false
            )
        )
    }
}
