package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import kotlinx.coroutines.launch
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
 * Creates the coach's business (a freemium coaching portal) from the registration pages, signed
 * in with the coach's account, then syncs the new club; RegisterNewCoachBus.successSubject tells
 * the onboarding once that is done.
 */
class RegisterNewCoachPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var interactor: RegisterNewCoachInteractor
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    lateinit var view: View
    val subscriptions = CompositeSubscription()
    lateinit var freemiumCoach: FreemiumCoachSignUp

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
                if (!::freemiumCoach.isInitialized) return
                view.dismissLoadingDialog()
                RegisterNewCoachBus.successSubject.onNext(null)
            }
        }))
    }

    fun subscribeToOnSyncError() {
        subscriptions.add(syncBus.subscribeHttpError(Action1 { error ->
            view.dismissLoadingDialog()
            view.showSignupError(error?.errorMessage)
        }))
    }

    private fun createAccount() {
        val basicInfo = view.getBasicInfoView()
        val survey = view.getSurveyView()
        freemiumCoach = FreemiumCoachSignUp(basicInfo.getFirstName(), basicInfo.getLastName(), basicInfo.getSelectedGender(),
            basicInfo.getBusinessName(), basicInfo.getPhone(), view.getCoachEmail(), view.getCoachPassword(),
            survey.getSelectedAmountOfClients()?.technicalValue ?: "", survey.getHasAcceptedTerms() ?: false,
            survey.getSelectedGoals().map { it.technicalValue })
        view.showLoadingDialog()
        val body = CreateCoachPortalRequestBody(freemiumCoach.businessName, freemiumCoach.businessPhone,
            freemiumCoach.surveyClientAmount, freemiumCoach.surveyHasPhysicalLocation, freemiumCoach.surveyGoals)
        subscriptions.add(interactor.emailAccessRequester.signIn(freemiumCoach.email, freemiumCoach.password, null)
            .flatMap { interactor.portalRequester.executeApiRequest(CreateCoachPortalApiRequestPost(body)) }
            .subscribe({ onRegistrationComplete() }, { error ->
                view.dismissLoadingDialog()
                view.showSignupError(error.message)
            }))
    }

    /** Syncs the coach's (new) club; the sync finished event ends the registration. */
    fun onRegistrationComplete() {
        VelratoAppBase.prefs.email = freemiumCoach.email
        syncWorkerManager.appendSync(FitnessSyncWorkerType.CLUB_SYNC.type)
    }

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
