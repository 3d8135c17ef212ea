/*
 * Success callback that ignores the emitted value and finishes the presenter's view activity.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter

import rx.functions.Action1

class FinishActivityAction(val presenter: MedicalInfoPresenter) : Action1<Any?> {

    override fun call(any: Any?) {
        presenter.view.activity.finish()
    }
}
