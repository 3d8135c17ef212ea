/*
 * Drives the basic-info step of adding a client. It lists the language names, seeds the birthday
 * picker and passes a picked date back to the view. The view must be assigned before either
 * view-facing method runs. Gender starts as MALE and isActive starts as true.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.basicinfo

import velrato.android.common.data.Gender
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class AddClientBasicInfoPresenter @Inject constructor() {

    @Inject lateinit var clubFeatures: ClubFeatures

    lateinit var view: ClientBasicInfoView

    var gender = Gender.MALE
    var isActive = true

    fun getLanguageNames(): List<String> {
        // toSet drops duplicates where several locales share a display language, such as en_US and
        // en_GB both giving English, and it keeps first-seen order.
        return Language.getSupportedLocales().map { it.displayLanguage }.toSet().toList()
    }

    fun initBirthdayPicker() {
        val timestamp = Timestamp.FACTORY.now()
        val calendar = timestamp.toCalendar()

        val birthDate = view.birthDate
        if (birthDate != null) {
            calendar.time = birthDate
        } else {
            // With no stored birth date the picker opens on 1 January 1980.
            calendar.set(1980, Calendar.JANUARY, 1)
        }

        view.setBirthDateCalendar(calendar, Timestamp.FACTORY.now())
    }

    fun onBirthdaySelected(birthday: Date) {
        view.setBirthDate(birthday)
        // Picking a date removes any error the view was already showing.
        view.clearErrors()
    }
}
