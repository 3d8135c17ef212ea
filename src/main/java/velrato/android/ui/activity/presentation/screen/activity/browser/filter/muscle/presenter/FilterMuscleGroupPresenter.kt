/*
 * Declares the view contract for a muscle-group filter screen, held in a lateinit field that must
 * be assigned before any access.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter

import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

class FilterMuscleGroupPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showSelectedGroups(primary: String?, secondary: String?)
        fun getSelectedMuscleGroup(): String?
        fun setTitle(title: String?)
    }

    lateinit var view: View
}
