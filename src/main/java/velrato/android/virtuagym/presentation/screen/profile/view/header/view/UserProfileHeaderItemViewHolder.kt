package velrato.android.virtuagym.presentation.screen.profile.view.header.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent

class UserProfileHeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Casts the component to DaggerFitnessViewComponent, which throws ClassCastException if the
     * injector returns another type.
     */
    init {
        (Injector.getComponent(itemView) as DaggerFitnessViewComponent).imageLoader()
    }
}
