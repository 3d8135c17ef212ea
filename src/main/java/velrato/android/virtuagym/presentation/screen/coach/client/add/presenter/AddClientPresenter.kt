/*
 * Holds the add-client screen's dependencies, its subscriptions and the contract its View must
 * meet. The view exposes the contact details, the basic info, address and bank info step views,
 * and the current step, plus the controls the presenter drives. view is lateinit and must be
 * assigned before refreshView or any other use. The file also gives CompositeSubscription a +=
 * operator that adds a subscription.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter

import rx.Subscription
import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import javax.inject.Inject

/** Add-client stepper screen: the stepper listener builds the client from the steps and stores it. */
class AddClientPresenter @Inject constructor() {

    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** The complete button is usable again whenever the screen shows or the step changes. */
    fun refreshView() {
        view.enableCompleteButton()
    }

    interface View {
        /**
         * Nullable: the view may have no contact details to offer.
         */
        val contactDetails: ContactRetriever.ContactDetails?
        val basicInfoView: ClientBasicInfoView
        val addressView: ClientAddressPresenter.View
        val bankInfoView: ClientBankInfoPresenter.View
        /**
         * Index of the step now shown; setCurrentStep moves to another.
         */
        val currentStepPosition: Int
        fun hideKeyboard()
        fun closeScreen()
        fun disableCompleteButton()
        fun enableCompleteButton()
        fun setCurrentStep(index: Int)
        fun showNetworkError()
        fun showLoadingOverlay()
        fun hideLoadingOverlay()
        fun showUnknownErrorDialog()
        fun finish()
    }
}

/**
 * Lets subscriptions += s stand for subscriptions.add(s) on any CompositeSubscription.
 */
operator fun CompositeSubscription.plusAssign(subscription: Subscription) = add(subscription)
