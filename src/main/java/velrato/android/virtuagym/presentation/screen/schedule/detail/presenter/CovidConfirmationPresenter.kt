/*
 * Presenter with no logic of its own; it holds a lateinit View whose only method is
 * showConfirmation.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.presenter

import velrato.android.common.presentation.base.Presenter

import javax.inject.Inject

class CovidConfirmationPresenter @Inject constructor(
) : Presenter() {

    lateinit var view: View

    interface View {
        fun showConfirmation()
    }
}
