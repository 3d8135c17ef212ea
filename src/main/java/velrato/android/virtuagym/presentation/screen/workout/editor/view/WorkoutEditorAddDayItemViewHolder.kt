package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus
import javax.inject.Inject

/**
 * The add-day tile at the end of the workout editor's day strip.
 */
class WorkoutEditorAddDayItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject lateinit var accentColor: AccentColor

    init {
        Injector.viewComponent(view).inject(this)
    }
}

/**
 * A tap on the add-day tile publishes on the editor bus's unit stream.
 */
class WorkoutEditorAddDayItemClickListener(private val holder: WorkoutEditorAddDayItemViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        WorkoutEditorBus.unitSubject.onNext(Unit)
    }
}
