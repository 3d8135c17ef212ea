package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus
import javax.inject.Inject

/**
 * A day of the workout editor's day strip; holds the day it currently shows.
 */
class WorkoutEditorDayItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject lateinit var accentColor: AccentColor

    lateinit var dayListItem: WorkoutEditorDayListItem

    init {
        Injector.viewComponent(view).inject(this)
    }
}

/**
 * A tap on a day publishes the day the holder shows on the editor bus.
 */
class WorkoutEditorDayItemClickListener(private val holder: WorkoutEditorDayItemViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        WorkoutEditorBus.dayListItemSubject.onNext(holder.dayListItem)
    }
}
