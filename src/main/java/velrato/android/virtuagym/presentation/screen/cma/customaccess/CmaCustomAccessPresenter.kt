/*
 * Connects a user's login to club memberships. It looks up the device's IP address, sends a
 * connect request for a fixed club id and, on success, passes the stored credentials to the access
 * presenter to log in. Failures become ApiError values that the attached View shows, while loading
 * and connection errors go through the injected AccessView. attachView must run before any result
 * arrives, because handleErrors calls the view property. The helper listeners in this package add
 * their subscriptions to the same CompositeSubscription.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.coaching.R
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.http.HttpRequester
import velrato.android.common.domain.api.ApiError
import velrato.android.common.domain.api.access.AccessRequester
import velrato.android.common.domain.api.clubmember.request.ClubMemberConnectUserApiRequestPost
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberConnectUserJsonRequestBody
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.networking.api.auth.UserCredentials
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView
import org.json.JSONException
import org.json.JSONObject
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject
import kotlin.jvm.JvmField

class CmaCustomAccessPresenter @Inject
constructor() : Presenter() {
    @Inject lateinit var clubMemberRepository: ClubMemberRepository

    @Inject lateinit var accessRequester: AccessRequester

    @Inject lateinit var httpRequester: HttpRequester

    @Inject @JvmField var cryptLib: CryptLib? = null

    lateinit var view: View

    @Inject @get:JvmName("injectedAccessView") lateinit var accessView: AccessView

    @Inject lateinit var accessPresenter: AccessPresenter

    @Inject lateinit var clubMemberRequester: ClubMemberRequester

    @Inject lateinit var resourceRetriever: ResourceRetriever

    @Inject lateinit var switchClub: SwitchClub

    // Shared with SwitchClubAfterSuccessfulLoginListener, which adds its own subscription here.
    val subscriptions = CompositeSubscription()

    // Filled by handleErrors when the server reports email_in_use_connect_allowed, and keeps its
    // last value otherwise.
    var conflictingEmail = ""

    // Kept from the latest connectUser call so that the success callback logs in with exactly
    // those credentials.
    private var username = ""

    private var password = ""

    fun getAccessView(): AccessView {
        return accessView
    }

    fun handleErrors(e: HttpError?) {
        accessView.hideLoading()

        val errorNames = ArrayList<String>()
        if (e != null) {
            // A body that is not valid JSON is treated as listing no typed errors.
            val stringResult = e.response.body.toString()
            val errors = try {
                JSONObject(stringResult).optJSONArray("errors")
            } catch (ex: JSONException) {
                null
            }
            if (errors != null) {
                for (i in 0 until errors.length()) {
                    // getJSONObject and getString throw if an entry is not an object or has no
                    // type string.
                    val errorName = errors.getJSONObject(i).getString("type")

                    if (errorName == "email_in_use_connect_allowed") {
                        val content = errors.getJSONObject(i).optJSONArray("information")
                        if (content != null) {
                            // Takes the value field of the first information entry as the email
                            // already in use.
                            conflictingEmail = content.optJSONObject(0).optString("value")
                        }
                    }

                    errorNames.add(errorName)
                }
            }
            // The HttpError's own message serves as the error name only when the body named no
            // typed errors.
            if (errorNames.isEmpty()) {
                e.errorMessage?.let { errorNames.add(it) }
            }
        }

        // Each name maps to the ApiError whose technicalName matches it, or to UNEXPECTED. For
        // example, [email_in_use_connect_allowed, foo] gives the matching constant, if one exists,
        // followed by UNEXPECTED.
        var apiErrors = errorNames.map { apiName -> ApiError.values().firstOrNull { it.technicalName == apiName } ?: ApiError.UNEXPECTED }

        // A null error, or one with neither typed errors nor a message, still shows a single
        // UNEXPECTED.
        if (apiErrors.isEmpty()) {
            apiErrors = listOf(ApiError.UNEXPECTED)
        }

        accessView.hideLoading()
        view.showErrors(apiErrors)
    }

    // connectAllowed is passed straight into the request body and defaults to false.
    fun connectUser(username: String, password: String, clubMembers: List<ClubMemberIdentifier>, connectAllowed: Boolean = false) {
        this.username = username
        this.password = password


        // The IP lookup result goes into the request body, so the connect request starts only
        // after that lookup emits.
        val subscription = httpRequester.get(PlatformUrl.getIpLookupUrl(resourceRetriever))
            .flatMap { ipAddress ->
                val credentials = UserCredentials(username, password)
                // Fixed club id, the same value that SwitchClubAfterSuccessfulLoginListener
                // queries after login.
                val clubId = 21971L
                // cryptLib must have been injected, because the !! throws otherwise.
                val requestBody = ClubMemberConnectUserJsonRequestBody(clubId, cryptLib!!, credentials.username, credentials.password, clubMembers, connectAllowed, ipAddress)
                val requestPost = ClubMemberConnectUserApiRequestPost(clubId, requestBody)

                clubMemberRequester.apiClient.request(requestPost).applySchedulers()
            }.subscribe({ response ->
                accessView.hideLoading()

                // A null response is shown as a connection error, and a success response triggers
                // the login. Any other response is wrapped in an HttpError and parsed for error
                // types.
                if (response == null) {
                    accessView.showConnectionError()
                } else if (response.isSuccess) {
                    accessPresenter.loginWithEmailAndPassword(this.username, this.password)
                } else {
                    handleErrors(HttpError(response))
                }
            }, { throwable ->
                handleErrors(throwable as? HttpError)
            })
        // Added so the pending request can be cancelled along with the shared composite.
        subscriptions.add(subscription)
    }

    /** Login with an existing account that links the club membership (the user agreed to connect them). */
    fun connectAndLogin(username: String, password: String, clubMembers: List<ClubMemberIdentifier>) =
        connectUser(username, password, clubMembers, true)

    fun attachView(view: View) {
        this.view = view
        accessView.setup(accessPresenter, view.settings)
    }

    // Implemented by the screen. settings is read in attachView to set up the access view.
    interface View {
        fun showErrors(errors: List<ApiError>)

        val settings: AccessPresenter.Settings
    }
}
