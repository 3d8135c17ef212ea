package velrato.android.ui.activity.presentation.widget.workoutcomplete

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view shown for a completed workout; it has no injected fields (see its members injector). */
class WorkoutCompletedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
