/*
 * Drives the coach sign-up once the survey's next button fires. createAccount gathers the basic
 * info and survey answers into freemiumCoach and signs in with the typed email and password.
 * onRegistrationComplete then updates the user's name and gender and creates the portal in one Rx
 * chain, and ends by appending the login sync. Completion comes from the sync bus rather than that
 * chain: the sync-finished subscription publishes successSubject. Every failing step, and any sync
 * HTTP error, dismisses the loading dialog and shows the error. view must be assigned and the
 * three subscribe methods called before the first retry event.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import androidx.work.ExistingWorkPolicy
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.domain.api.portal.request.CreateCoachPortalApiRequestPost
import velrato.android.virtuagym.domain.api.portal.requestbody.CreateCoachPortalRequestBody
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.FreemiumCoachSignUp
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor
import velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter
import velrato.android.virtuagym.presentation.screen.coach.welcome.registercoach.basicInfo.presenter.RegisterCoachBasicInfoPresenter
import javax.inject.Inject

/**
 * Registers the coach from the registration pages: creates the account, then the coach's business
 * (a freemium coaching portal), then runs the login sync; RegisterNewCoachBus.successSubject tells
 * the onboarding once that is done.
 */
class RegisterNewCoachPresenter @Inject constructor() : Presenter() {

    /**
     * Supplies the preload, the email sign-in request and the user and portal requesters used
     * below.
     */
    @Inject lateinit var interactor: RegisterNewCoachInteractor
    @Inject lateinit var syncBus: SyncBus
    /**
     * Queues the login sync whose finish completes the registration.
     */
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Must be set before any bus event arrives, since every callback below reaches it directly.
     */
    lateinit var view: View
    val subscriptions = CompositeSubscription()
    /**
     * Only assigned when createAccount runs, so whether it is initialized tells the sync handler
     * that a registration was started.
     */
    lateinit var freemiumCoach: FreemiumCoachSignUp

    /**
     * Runs the interactor's preload in the presenter's coroutine scope without waiting for it.
     */
    fun preload() {
        presenterScope.launch { interactor.preload() }
    }

    /** The survey's next button (RegisterNewCoachBus.retrySubject) creates the account. */
    fun subscibeToCreateAccountEvents() {
        subscriptions.add(RegisterNewCoachBus.retrySubject.subscribe { createAccount() })
    }

    fun subscribeToOnSyncFinished() {
        subscriptions.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() {
                // Ignores syncs that finish before any account creation; once assigned the field
                // stays set, so each later sync finish also publishes success.
                if (!::freemiumCoach.isInitialized) return
                view.dismissLoadingDialog()
                RegisterNewCoachBus.successSubject.onNext(null)
            }
        }))
    }

    fun subscribeToOnSyncError() {
        // Any HTTP error reported by the sync ends the wait the same way a failed request does; a
        // null error passes a null message.
        subscriptions.add(syncBus.subscribeHttpError(Action1 { error ->
            view.dismissLoadingDialog()
            view.showSignupError(error?.errorMessage)
        }))
    }

    /** Creates the coach's account (PUT user); an address already in use asks whether to go on with that account. */
    private fun createAccount() {
        val basicInfo = view.getBasicInfoView()
        val survey = view.getSurveyView()
        // Missing survey answers become an empty client amount and false for hasAcceptedTerms, and
        // goals become a list of their technical values, so the model holds no null survey fields.
        freemiumCoach = FreemiumCoachSignUp(basicInfo.getFirstName(), basicInfo.getLastName(), basicInfo.getSelectedGender(),
            basicInfo.getBusinessName(), basicInfo.getPhone(), view.getCoachEmail(), view.getCoachPassword(),
            survey.getSelectedAmountOfClients()?.technicalValue ?: "", survey.getHasAcceptedTerms() ?: false,
            survey.getSelectedGoals().map { it.technicalValue })
        // Stays up across the sign-in, the user update, the portal creation and the sync; each
        // ending path dismisses it.
        view.showLoadingDialog()
        subscriptions.add(interactor.emailAccessRequester.signInWithOption(freemiumCoach.email, freemiumCoach.password, true)
            .subscribe({ response ->
                when {
                    response.isSuccess -> onRegistrationComplete()
                    // The email belongs to an existing account: the prompt lets the user decide,
                    // and no portal is created.
                    response.isAlreadyInUse -> {
                        view.dismissLoadingDialog()
                        view.showAlreadyMemberPrompt()
                    }
                    else -> {
                        view.dismissLoadingDialog()
                        view.showSignupError(response.errorMessage)
                    }
                }
            }, { error ->
                view.dismissLoadingDialog()
                // Failures of the request itself arrive here rather than as a response.
                view.showSignupError(error.message)
            }))
    }

    /**
     * Signed in with the coach's account: names it as typed, creates the coach's business (a freemium coaching
     * portal) and runs the login sync (the coach's clubs among what it stores); its finished event ends the registration.
     */
    fun onRegistrationComplete() {
        // Reads the lateinit field once; calling this before createAccount throws
        // UninitializedPropertyAccessException.
        val coach = freemiumCoach
        // Stored before any request, so it is kept even if a later step fails.
        VelratoAppBase.prefs.email = coach.email
        val body = CreateCoachPortalRequestBody(coach.businessName, coach.businessPhone,
            coach.surveyClientAmount, coach.surveyHasPhysicalLocation, coach.surveyGoals)
        // Each step starts only after the previous one emits: get the user, save it with the typed
        // names, then create the portal; an error anywhere skips the rest and goes to the error
        // handler.
        subscriptions.add(interactor.userRequester.getUser()
            .flatMap { user ->
                user.firstName = coach.firstName
                user.lastName = coach.lastName
                user.gender = coach.gender
                // The next flatMap discards what updateUser emits; only its success matters.
                interactor.userRequester.updateUser(user)
            }
            .flatMap { interactor.portalRequester.executeApiRequest(CreateCoachPortalApiRequestPost(body)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ syncWorkerManager.appendSync(FitnessSyncWorkerType.LOGIN_SYNC.type, ExistingWorkPolicy.REPLACE) }, { error ->
                view.dismissLoadingDialog()
                // observeOn also moves onError, so errors from any step reach the view on the main
                // thread.
                view.showSignupError(error.message)
            }))
    }

    /**
     * The getters for the two page views let this presenter read both pages' answers.
     */
    interface View {
        fun dismissLoadingDialog()
        fun showLoadingDialog()
        fun showAlreadyMemberPrompt()
        fun showSignupError(errorMessage: String?)
        fun getCoachEmail(): String
        fun getCoachPassword(): String
        fun getBasicInfoView(): RegisterCoachBasicInfoPresenter.View
        fun getSurveyView(): RegisterCoachSurveyPresenter.View
    }
}
