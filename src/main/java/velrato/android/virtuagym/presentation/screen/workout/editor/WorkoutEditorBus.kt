/*
 * Injectable RxBus subclass whose two PublishSubjects sit in the companion object as static
 * @JvmField fields, so every instance shares them and subscribers get only items emitted after
 * subscribing.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import javax.inject.Inject
import rx.subjects.PublishSubject

class WorkoutEditorBus @Inject constructor() : RxBus() {

    companion object {
        @JvmField
        val unitSubject: PublishSubject<Unit> = PublishSubject.create()
        @JvmField
        val dayListItemSubject: PublishSubject<WorkoutEditorDayListItem> = PublishSubject.create()
    }
}
