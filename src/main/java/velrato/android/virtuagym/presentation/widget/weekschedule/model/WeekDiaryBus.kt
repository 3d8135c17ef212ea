/*
 * Injectable RxBus whose companion PublishSubject is shared by every instance and signals week
 * updates without a payload.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.model

import velrato.android.common.data.RxBus

import javax.inject.Inject

import rx.subjects.PublishSubject

class WeekDiaryBus
@Inject constructor() : RxBus() {

    companion object {

        val weekUpdateSubject: PublishSubject<Void> = PublishSubject.create()
    }
}
