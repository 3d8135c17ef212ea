/*
 * Backs the basic-info step of coach registration. It keeps the chosen gender, which defaults to
 * male, and offers the length check that RegisterCoachBasicInfoFragment runs on each field. Its
 * View interface is how field text is read and how per-field errors are reported.
 */
package velrato.android.virtuagym.presentation.screen.coach.welcome.registercoach.basicInfo.presenter

import velrato.android.common.data.Gender
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus

import javax.inject.Inject

class RegisterCoachBasicInfoPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var registerNewCoachBus: RegisterNewCoachBus

    lateinit var view: View

    var selectedGender = Gender.MALE

    /**
     * The minimum is inclusive: "Al" passes with 2 and "A" fails, while an empty string passes
     * only when the minimum is 0 or less.
     */
    fun hasMinimumLength(text: String, minimumLength: Int): Boolean {
        return text.length >= minimumLength
    }

    interface View {
        fun getFirstName(): String
        fun getLastName(): String
        fun getBusinessName(): String
        fun getPhone(): String
        fun getSelectedGender(): Gender
        fun showFirstNameError(minLength: Int)
        fun showLastNameError(minLength: Int)
        fun showBusinessNameError(minLength: Int)
        fun showPhoneError()
    }
}
