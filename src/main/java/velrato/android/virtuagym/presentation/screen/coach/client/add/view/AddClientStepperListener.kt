/*
 * Handles the add-client stepper's events. Completing the last page builds a CoachClient from the
 * basic, address and bank forms and saves it through the presenter's data mapper; selecting a page
 * refreshes the presenter's view. Everything is reached through the activity's presenter and its
 * view, so presenter.view must already be set in onCreate. While the save runs, the complete
 * button is disabled and a loading overlay is shown; both are restored when the request ends.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view

import android.view.View

import com.belvevia.certificatetransparency.applySchedulers
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.plusAssign

class AddClientStepperListener(val activity: AddClientActivity) : StepperLayout.StepperListener {

    override fun onCompleted(v: View?) {
        activity.presenter.run {
            view.hideKeyboard()

            // When offline, no request is built and only the network-error dialog is shown.
            if (networkDetector.isConnected()) {
                // Disabling before the request starts prevents a second tap from launching a
                // duplicate save.
                view.disableCompleteButton()
                val clientBasicInfo = view.basicInfoView
                val clientAdvancedAddressInfo = view.addressView
                val clientAdvancedBankInfo = view.bankInfoView

                // Stays null when no birth date is set; otherwise the date's millis become a
                // Timestamp formatted with the hyphenated DateFormatter pattern.
                val birthdate = clientBasicInfo.birthDate?.run {
                    val birthdate = Timestamp.FACTORY.fromMillis(time)
                    dateFormatter.format2(DateFormatter.DateFormat._01_01_1970_HYPHENATED, birthdate)
                }
                // The client is attached to the primary club stored in preferences.
                val clubId = VelratoAppBase.prefs.getPrimaryClub()

                // Every text field is trimmed so surrounding whitespace is not saved, and the
                // creation time is taken at the moment of submission.
                val client = CoachClient(
                    firstName = clientBasicInfo.firstName.trim(),
                    email = clientBasicInfo.email.trim(),
                    lastName = clientBasicInfo.lastName.trim(),
                    phoneMobile = clientBasicInfo.phone.trim(),
                    language = clientBasicInfo.locale.language,
                    streetName = clientAdvancedAddressInfo.getStreetName().trim(),
                    streetExtra = clientAdvancedAddressInfo.getStreetExtra().trim(),
                    zipCode = clientAdvancedAddressInfo.getZipcode().trim(),
                    city = clientAdvancedAddressInfo.getCity().trim(),
                    countryId = clientAdvancedAddressInfo.getSelectedCountryCode().trim(),
                    gender = clientBasicInfo.gender,
                    bankAccountNumber = clientAdvancedBankInfo.getAccountNumber().trim(),
                    bankAccountHolder = clientAdvancedBankInfo.getAccountHolder().trim(),
                    bankAccountHolderLocation = clientAdvancedBankInfo.getHolderPlace().trim(),
                    bankAccountBic = clientAdvancedBankInfo.getBicCode().trim(),
                    birthdate = birthdate,
                    clubId = clubId,
                    creation = Timestamp.FACTORY.now()
                )

                // The overlay and button are handled after applySchedulers, on the main thread (applySchedulers subscribes on io).
                subscriptions += coachClientDataMapper.replaceCoachClient(client)
                    .applySchedulers<CoachClient?, CoachClient?>()
                    .doOnSubscribe(view::showLoadingOverlay)
                    .doAfterTerminate {
                        // Runs after both success and error, so the overlay is always hidden and
                        // the button re-enabled once the request finishes.
                        view.run {
                            hideLoadingOverlay()
                            enableCompleteButton()
                        }
                    }
                    .subscribe(
                        { addedCoachClient ->
                            if (addedCoachClient != null) {
                                // A non-null result means the client was saved and the screen
                                // closes; a null result is reported as an unknown error, leaving
                                // the form open.
                                view.run {
                                    finish()
                                }
                            } else {
                                view.run {
                                    showUnknownErrorDialog()
                                }
                            }
                        },
                        {
                            // Every failure from the request is shown as a network error, whatever
                            // its actual cause.
                            view.run {
                                showNetworkError()
                            }
                        }
                    )
            } else {
                view.showNetworkError()
            }
        }
    }

    override fun onStepSelected(newStepPosition: Int) {
        // Switching pages refreshes the view so its state matches the newly shown page.
        activity.presenter.refreshView()
    }

    /**
     * Verification errors and returning to the previous page need no handling here, so both
     * callbacks are left empty.
     */
    override fun onError(verificationError: VerificationError?) {
    }

    override fun onReturn() {
    }
}
