/*
 * Handles the give-feedback options by showing a list dialog, then opening a support email, a
 * support web page or the store listing depending on the choice. feedbackInfo builds a block of
 * club, user, app and device details that prefills every email body sent from here. injectClub
 * must complete before feedbackInfo or contactSupport are used if the current club is to appear.
 * Until then club is null, and both take their no-club branches.
 */
package velrato.android.common.presentation.widget.dialog.feedback

import android.app.Activity
import android.os.Build
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.model.club.Club
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.features.common.R
import java.util.Locale
import javax.inject.Inject

class FeedbackOptionsPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var activity: Activity
    @Inject
    lateinit var externalActionHandler: ExternalActionHandler
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubRepository: ClubRepository

    var club: Club? = null

    /**
     * Suspends until the repository yields the current club, then stores it in club.
     */
    suspend fun injectClub()  {
        this.club = ViewRxDataHelpers.await(clubRepository.selectCurrentClub())
    }

    val feedbackInfo: String
        get() {
            return buildString {
                // Without a loaded club, the block names a fixed club with id 1.
                if (club != null) {
                    append("Club name: " + club!!.name + "\n")
                    append("Club id: " + club!!.remoteId.toString() + "\n")
                } else{
                    append("Club name: Acmefit\n")
                    append("Club id: 1\n")
                }

                val firstName = userDetails.firstName
                // A blank first name, or a lone "-", writes "Name: -" and leaves out the last
                // name.
                if (firstName.trim().isNotEmpty() && firstName != "-") {
                    append("Name: ").append(firstName).append(" ").append(userDetails.lastName).append("\n")
                } else {
                    append("Name: -\n")
                }

                append("User id: ").append(userDetails.loggedInUserId).append("\n")

                append("App name: ").append(activity.getString(R.string.app_name)).append("\n")
                append("App version: ").append("9.6.8").append("\n")
                append("System version: ").append(Build.VERSION.RELEASE).append("\n")
                append("Device: ").append(Build.MODEL).append("\n")
                // The separator and blank lines close the details, so the text the user writes in
                // the email comes below them.
                append("_____________________________")
                append("\n\n\n\n")
            }
        }

    /** Lets the user pick contact support, bug report, feature request or rating the app (FeedbackOptionsClickListener's order). */
    fun showFeedbackDialog() {
        val options = listOf(R.string.feedback_option_contact_support, R.string.feedback_option_report_bug,
            R.string.feedback_option_feature_request, R.string.feedback_option_rate_app).map { activity.getString(it) }
        dialogFactory.createOptionsDialog(options, FeedbackOptionsClickListener(this), activity.getString(R.string.menu_give_feedback)).show()
    }

    fun contactSupport() {
        // The email goes to the club only when a club is loaded, its email is non-empty and the
        // user has no employee clubs. In every other case the support URL opens.
        if (club != null && !club!!.email.isNullOrEmpty() && !userDetails.hasEmployeeClubs()) {
            // For non-employees, contact the club by email
            externalActionHandler.sendEmail(
                    club!!.email,
                    null,
                    feedbackInfo
            )
        } else {
            // Open the support page
            externalActionHandler.openWebUrl(activity.getString(R.string.support_url))
        }
    }

    fun openAppStore() {
        externalActionHandler.openPlayStore(activity.packageName)
    }

    fun sendBugOrFeatureEmail(isBug: Boolean) {
        var subject = buildString {
            append("Android ")
            append(activity.getString(R.string.app_name))
            append(" app ")
        }
        // With app name X, the subject reads "Android X app bug" or "Android X app feature
        // request".
        subject = if (isBug) {
            "${subject}bug"
        } else {
            "${subject}feature request"
        }

        val email: String
        if (userDetails.hasEmployeeClubs()) {
            email = activity.getString(R.string.support_email)
        } else {
            // Route consumers based on language
            val languageEmails = mapOf(
                    "nl" to "consumer-support-benelux",
                    "de" to "consumer-support-dach",
                    "fr" to "consumer-support-fr",
                    "es" to "consumer-support-es",
                    "en" to "consumer-support-en"
            )

            // Only the language code counts, not the country. "de" picks the dach prefix, while an
            // unlisted code such as "it" falls back to the international prefix.
            val language = Locale.getDefault().language
            val mailPrefix = languageEmails[language] ?: "consumer-support-international"
            email = "$mailPrefix@acmefit.example"
        }
        externalActionHandler.sendEmail(email, subject, feedbackInfo)
    }
}
