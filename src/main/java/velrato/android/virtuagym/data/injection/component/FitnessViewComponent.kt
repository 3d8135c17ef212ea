package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.ClientInfoCard
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.MedicalCard
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateGraphView
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateZoneBar
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsView
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.view.BodyCompositionCard
import velrato.android.virtuagym.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard
import velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.view.ConnectDisconnectWithCoachCard
import velrato.android.virtuagym.presentation.widget.card.history.view.HistoryCard
import velrato.android.virtuagym.presentation.widget.card.history.view.HistoryCardItemView
import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView
import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.android.virtuagym.presentation.widget.progressindicator.BrandAwareStepsProgressIndicator
import velrato.android.common.injection.component.ViewComponent
import velrato.android.common.injection.scope.app.AppViewScope

/**
 * View-scoped Dagger component whose members all come from ViewComponent.
 */
@AppViewScope
@Component
interface FitnessViewComponent : ViewComponent {
    // BEGIN screens (the views that inject themselves through this component)
    fun inject(clientInfoCard: ClientInfoCard)
    fun inject(coachClientAddressForm: CoachClientAddressForm)
    fun inject(coachClientBankForm: CoachClientBankForm)
    fun inject(medicalCard: MedicalCard)
    fun inject(heartRateGraphView: HeartRateGraphView)
    fun inject(heartRateZoneBar: HeartRateZoneBar)
    fun inject(devicesConnectionsView: DevicesConnectionsView)
    fun inject(calendarWidget: CalendarWidget)
    fun inject(bodyCompositionCard: BodyCompositionCard)
    fun inject(challengeCard: ChallengeCard)
    fun inject(disconnectClientCard: DisconnectClientCard)
    fun inject(connectDisconnectWithCoachCard: ConnectDisconnectWithCoachCard)
    fun inject(historyCard: HistoryCard)
    fun inject(historyCardItemView: HistoryCardItemView)
    fun inject(myCoachSelectorView: MyCoachSelectorView)
    fun inject(brandAwareNavigationFab: BrandAwareNavigationFab)
    fun inject(brandAwareStepsProgressIndicator: BrandAwareStepsProgressIndicator)
    // END screens
}
