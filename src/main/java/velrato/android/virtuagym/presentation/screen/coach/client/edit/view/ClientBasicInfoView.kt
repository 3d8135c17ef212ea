/*
 * Contract for a stepper step that edits a client's basic details: name, phone, email, birth date
 * or age, nationality and gender. It also covers the date picker, spinner items, loading state and
 * error clearing.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import com.stepstone.stepper.Step

import velrato.android.common.data.Gender
import velrato.android.common.data.unit.Timestamp

import java.util.Calendar
import java.util.Date
import java.util.Locale

interface ClientBasicInfoView : Step {

    var firstName: String

    var lastName: String

    var phone: String

    /**
     * This is read-only and nullable here; it is written through setBirthDate.
     */
    val birthDate: Date?

    val age: Int

    var email: String

    fun setNationality(nationality: String)

    var gender: Gender

    val locale: Locale

    fun setBirthDate(date: Date)

    fun setAge(age: Int)

    fun showDatePicker()

    fun setBirthDateCalendar(calendar: Calendar, now: Timestamp)

    fun setMaxDate(date: Date)

    fun setSpinnerItems(list: List<String>)

    fun setLoadingVisible(show: Boolean)

    fun clearErrors()

    fun showLoading()

    fun hideLoading()

    fun finish()
}
