/*
 * Bare holder: the adapter reaches row views through itemView lookups.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NeoHealthOnyxMeasurementAdapterViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
