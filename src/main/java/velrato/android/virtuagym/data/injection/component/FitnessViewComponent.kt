/*
 * Declares the view-scoped Dagger component through which custom views, cards, dialogs and view
 * holders inject themselves. It extends ViewComponent and adds one member-injection method per
 * type. Most of these are overloads named inject, and one, for CoachProfileHeaderCard, has its own
 * name. Dagger's generated DaggerFitnessViewComponent implements them. A call fills only the
 * injected fields of the type it was declared for, so each class must pass itself as that exact
 * type. Because of @AppViewScope, bindings carrying that scope are shared by all views injected
 * through the same component instance.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorAddDayItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayItemViewHolder
import velrato.android.virtuagym.presentation.adapter.clientlist.view.CoachClientListAdapter
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayEventDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardGroupItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardMoreItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenItemBannerDelegateAdapter
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.view.SearchGroupsItemAdapter
import velrato.android.virtuagym.presentation.screen.streamitem.detail.view.StreamItemDetailCommentItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter
import velrato.android.virtuagym.presentation.widget.card.coach.profileheader.view.CoachProfileHeaderCard
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder
import velrato.android.virtuagym.presentation.screen.home.me.view.club.AccountClubView
import velrato.android.virtuagym.presentation.screen.userlist.view.UserListItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder
import velrato.android.virtuagym.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView
import velrato.android.virtuagym.presentation.widget.card.challenge.view.ChallengeItemView
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.ClientInfoCard
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.MedicalCard
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProductCard
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateGraphView
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateZoneBar
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsView
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget
import velrato.android.virtuagym.presentation.widget.dialog.EditMaxHeartRateDialog
import velrato.android.virtuagym.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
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

@AppViewScope
@Component
interface FitnessViewComponent : ViewComponent {
    /** CoachProfileHeaderCard calls this name (its injection is hand-written in DaggerFitnessViewComponent). */
    fun injectCoachProfileHeaderCard(view: CoachProfileHeaderCard)
    // BEGIN screens (the views that inject themselves through this component)
    fun inject(clientInfoCard: ClientInfoCard)
    fun inject(coachClientAddressForm: CoachClientAddressForm)
    fun inject(coachClientBankForm: CoachClientBankForm)
    fun inject(medicalCard: MedicalCard)
    fun inject(clubMemberProductCard: ClubMemberProductCard)
    fun inject(heartRateGraphView: HeartRateGraphView)
    fun inject(heartRateZoneBar: HeartRateZoneBar)
    fun inject(devicesConnectionsView: DevicesConnectionsView)
    /**
     * The fully qualified names on this and some later lines name their types without an import
     * and behave exactly like imported ones.
     */
    fun inject(userProfileHeaderView: velrato.android.virtuagym.presentation.screen.profile.view.header.view.UserProfileHeaderView)
    fun inject(homeMeHeaderView: velrato.android.virtuagym.presentation.screen.profile.view.header.view.HomeMeHeaderView)
    fun inject(settingsNavigationView: velrato.android.virtuagym.presentation.widget.settings.SettingsNavigationView)
    fun inject(calendarWidget: CalendarWidget)
    fun inject(bodyCompositionCard: BodyCompositionCard)
    fun inject(challengeCard: ChallengeCard)
    fun inject(disconnectClientCard: DisconnectClientCard)
    fun inject(activityLibraryCard: velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard)
    fun inject(workoutsLibraryCard: velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard)
    fun inject(coachUserProfileCard: velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard)
    fun inject(fitnessAppCard: velrato.android.virtuagym.presentation.widget.card.fitnessapp.view.FitnessAppCard)
    fun inject(connectDisconnectWithCoachCard: ConnectDisconnectWithCoachCard)
    fun inject(historyCard: HistoryCard)
    /**
     * The history card and its item views each have their own method. Injecting a card fills only
     * the card's fields, so each item view must call inject itself.
     */
    fun inject(historyCardItemView: HistoryCardItemView)
    fun inject(myCoachSelectorView: MyCoachSelectorView)
    fun inject(brandAwareNavigationFab: BrandAwareNavigationFab)
    fun inject(brandAwareStepsProgressIndicator: BrandAwareStepsProgressIndicator)
    fun inject(challengeLeaderboardHeaderItemViewHolder: ChallengeLeaderboardHeaderItemViewHolder)
    fun inject(accountClubView: AccountClubView)
    fun inject(userListItemViewHolder: UserListItemViewHolder)
    fun inject(workoutHistoryItemViewHolder: WorkoutHistoryItemViewHolder)
    fun inject(activityStatisticsTotalView: ActivityStatisticsTotalView)
    fun inject(challengeItemView: ChallengeItemView)
    /**
     * Member injection fills the fields of the declared type and its supertypes only. A subclass
     * of this base holder that passes itself as StreamItemBaseViewHolder gets the base's injected
     * fields, and any fields it adds itself stay unset.
     */
    fun inject(streamItemBaseViewHolder: StreamItemBaseViewHolder)
    /**
     * Several adapters name their nested holder ViewHolder. Each of these is a distinct type, so
     * each needs its own overload, and the adapter name in front of the holder name is what tells
     * them apart.
     */
    fun inject(coachClientListAdapterViewHolder: CoachClientListAdapter.ViewHolder)
    fun inject(noteOverviewAdapterViewHolder: NoteOverviewAdapter.ViewHolder)
    fun inject(connectionOverviewAdapterViewHolder: ConnectionOverviewAdapter.ViewHolder)
    fun inject(diaryDayEventDelegateAdapterViewHolder: DiaryDayEventDelegateAdapter.ViewHolder)
    /**
     * These long parameter names join the adapter and holder names for reading only; Dagger
     * matches on the parameter type and ignores the name.
     */
    fun inject(communityComposeItemDelegateAdapterCommunityComposeItemViewHolder: CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder)
    fun inject(groupCardGroupItemDelegateAdapterGroupCardGroupItemViewHolder: GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder)
    fun inject(groupCardMoreItemDelegateAdapterGroupCardMoreItemViewHolder: GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder)
    fun inject(searchGroupsItemAdapterViewHolder: SearchGroupsItemAdapter.ViewHolder)
    fun inject(streamItemDetailCommentItemDelegateAdapterStreamItemDetailCommentItemViewHolder: StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder)
    fun inject(workoutDetailHeaderItemDelegateAdapterViewHolder: WorkoutDetailHeaderItemDelegateAdapter.ViewHolder)
    fun inject(workoutEditorAddDayItemViewHolder: WorkoutEditorAddDayItemViewHolder)
    fun inject(workoutEditorDayItemViewHolder: WorkoutEditorDayItemViewHolder)
    /**
     * These two dialogs inject through this view component rather than through the fragment
     * component.
     */
    fun inject(editMaxHeartRateDialog: EditMaxHeartRateDialog)
    fun inject(bleDeviceScannerDialog: BLEDeviceScannerDialog)
    // END screens
}
