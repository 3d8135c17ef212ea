package velrato.android.virtuagym.data.injection.component

import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorAddDayItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayItemViewHolder
import velrato.android.common.domain.ibanvalidation.IbanValidationRequester
import velrato.android.virtuagym.presentation.adapter.clientlist.view.CoachClientListAdapter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayEventDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.compose.presenter.CommunityComposeItemPresenter
import velrato.android.virtuagym.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardGroupItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardMoreItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenItemBannerDelegateAdapter
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.view.SearchGroupsItemAdapter
import velrato.android.virtuagym.presentation.screen.streamitem.detail.view.StreamItemDetailCommentItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionOverviewModel
import velrato.android.common.presentation.color.ColorFilterFactory
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder
import velrato.android.virtuagym.presentation.screen.home.me.view.club.AccountClubView
import velrato.android.virtuagym.presentation.screen.home.me.view.club.AccountClubViewPresenter
import velrato.android.virtuagym.presentation.screen.home.me.view.pro.ProPromotionCard
import velrato.android.virtuagym.presentation.screen.userlist.view.UserListItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder
import velrato.android.virtuagym.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalPresenter
import velrato.android.virtuagym.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView
import velrato.android.virtuagym.presentation.widget.card.challenge.view.ChallengeItemView
import velrato.android.virtuagym.presentation.widget.dialog.EditMaxHeartRateDialog
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionMapper
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.virtuagym.presentation.widget.card.history.model.HistoryCardMapper
import velrato.android.virtuagym.presentation.widget.card.history.model.HistoryCardModel
import velrato.android.virtuagym.presentation.widget.card.history.model.HistoryCardRepository
import velrato.android.virtuagym.presentation.widget.card.history.presenter.HistoryCardPresenter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoOnDemandItemInteractor
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.virtuagym.presentation.widget.calendar.model.CalendarWidgetInteractor
import velrato.android.virtuagym.presentation.widget.calendar.presenter.CalendarWidgetPresenter
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor
import velrato.android.virtuagym.presentation.widget.card.challenge.model.ChallengeCardModel
import velrato.android.virtuagym.presentation.widget.card.challenge.presenter.ChallengeCardPresenter
import velrato.android.virtuagym.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.features.neohealth.data.bluetooth.BluetoothController
import velrato.android.virtuagym.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoCommandFactory
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoController
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOne
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneCommandFactory
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneController
import velrato.android.features.neohealth.domain.model.onyx.NeoHealthOnyxController
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxMeasurementBus
import velrato.android.features.neohealth.domain.model.onyx.request.write.UserProfilePacketFactory
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulseController
import velrato.android.virtuagym.presentation.screen.coach.client.account.model.CoachClientDisconnectInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.ClientInfoCard
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.MedicalCard
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProductCard
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProductCardPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model.NeoHealthConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateGraphView
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateZoneBar
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsView
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsViewPresenter
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.presenter.BodyCompositionCardPresenter
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.view.BodyCompositionCard
import velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.presenter.DisconnectClientCardPresenter
import velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard
import velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectDisconnectWithCoachCardPresenter
import velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.view.ConnectDisconnectWithCoachCard
import velrato.android.virtuagym.presentation.widget.card.history.HistoryCardBus
import velrato.android.virtuagym.presentation.widget.card.history.view.HistoryCard
import velrato.android.virtuagym.presentation.widget.card.history.view.HistoryCardItemView
import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView
import velrato.android.virtuagym.presentation.widget.progressindicator.BrandAwareStepsProgressIndicator
import velrato.android.common.domain.sync.SyncBus
import dagger.internal.Preconditions

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.api.ActAsUserProvider
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MicroservicesRetrofitFactory
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.RunBeforeEachApiRequest
import velrato.android.common.data.api.TestAccountProvider
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.data.api.errorhandling.ApiErrorHandler
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponseParser
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository
import velrato.android.common.domain.model.bodymetric.BodyMetricFactory
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.domain.model.message.MessageMapper
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import velrato.android.common.domain.model.userprofile.UserProfileMapper
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory
import velrato.android.common.injection.module.ViewModule_ProvidesContextFactory
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.dialog.UserHeightDialogFragment
import velrato.android.common.presentation.dialog.UserWeightDialogFragment
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository
import velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter
import velrato.android.common.presentation.progress.detail.model.graph.ChartYAxisDurationFormatter
import velrato.android.common.presentation.progress.detail.model.graph.DeltaValueFormatter
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameFactory
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector_MembersInjector
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailGraphItemDelegateAdapter
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailListItemDelegateAdapter
import velrato.android.common.presentation.progress.overview.ProgressOverviewBus
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentAdapter
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.presentation.widget.card.base.ActionCard
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.card.base.DoubleButtonActionCard
import velrato.android.common.presentation.widget.card.progress.model.ProgressCardModel
import velrato.android.common.presentation.widget.card.progress.presenter.BodyMetricDialogPresenter
import velrato.android.common.presentation.widget.card.progress.presenter.ProgressCardPresenter
import velrato.android.common.presentation.widget.card.progress.view.ProgressCard
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.chip.BrandAwareChip
import velrato.android.common.presentation.widget.circle.BrandAwareCircle
import velrato.android.common.presentation.widget.circle.BrandAwareCircledCharacter
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.dayselector.DaySelectorWidget
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.BrandAwareBaseDialog
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.picker.base.BrandAwareNumberPicker
import velrato.android.common.presentation.widget.radio.BrandAwareRadioButtonView
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter
import velrato.android.common.presentation.widget.subheader.BrandAwareSubHeaderView
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.common.presentation.widget.tab.BrandAwareTabLayout
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.vod.domain.model.VideoOnDemandVideoMapper
import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandFilterInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoInteractor
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import velrato.android.virtuagym.data.injection.module.FitnessProModule
import velrato.android.virtuagym.data.injection.module.FitnessProModule_ProvideProNavigatorFactory
import velrato.android.virtuagym.data.injection.module.FitnessProgressModule
import velrato.android.virtuagym.data.injection.module.FitnessProgressModule_ProvidesBodyMetricDialogFactoryFactory
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.api.challenge.response.ChallengeApiResponseParser
import velrato.android.virtuagym.domain.api.challenge.response.ChallengesApiResponseParser
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayInfoMapper
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper
import velrato.android.virtuagym.presentation.screen.progress.FitnessBodyMetricDialogFactory
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.NeoHealthBodyMetricDialogFactory
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItemRepository
import velrato.android.virtuagym.presentation.widget.card.coach.profileheader.presenter.CoachProfileHeaderCardPresenter
import velrato.android.virtuagym.presentation.widget.card.coach.profileheader.view.CoachProfileHeaderCard
import velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanMapper
import velrato.android.virtuagym.presentation.widget.card.progress.FitnessProgressCardBottomBarPresenter
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikeInteractor
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter.StreamItemBasePresenter

class DaggerFitnessViewComponent(
    @JvmField val viewModule: ViewModule?,
    @JvmField val progressModule: FitnessProgressModule?,
    @JvmField val proModule: FitnessProModule?,
    @JvmField val applicationComponent: ApplicationComponent
) : FitnessViewComponent {
    /**
     * Collects constructor arguments one setter at a time. Each setter uses apply and returns the
     * builder, so calls chain, as in builder().viewModule(m).applicationComponent(app).build().
     * Calling the same setter twice keeps the last value, and nothing is validated until build().
     */
    class Builder {
        /**
         * Stays null unless viewModule(...) is called. build() passes it through as is and gives
         * it no default, unlike the two other modules.
         */
        @JvmField var viewModule: ViewModule? = null
        /**
         * Optional: when left null, build() substitutes a new FitnessProgressModule(). That is why
         * injectProgressCard's null check on progressModule cannot fire for a component made by
         * build().
         */
        @JvmField var progressModule: FitnessProgressModule? = null
        /**
         * Optional: when left null, build() substitutes a new FitnessProModule(). That module is
         * what injectProgressCard passes to the pro-navigator provider.
         */
        @JvmField var proModule: FitnessProModule? = null
        /**
         * The one required argument. build() throws while it is still null.
         */
        @JvmField var applicationComponent: ApplicationComponent? = null

        fun viewModule(viewModule: ViewModule) = apply { this.viewModule = viewModule }
        fun progressModule(progressModule: FitnessProgressModule) = apply { this.progressModule = progressModule }
        fun proModule(proModule: FitnessProModule) = apply { this.proModule = proModule }
        fun applicationComponent(applicationComponent: ApplicationComponent) = apply { this.applicationComponent = applicationComponent }

        /**
         * Substitutes new FitnessProgressModule() and FitnessProModule() instances for any module
         * that was not set, so a component created here always has non-null progressModule and
         * proModule. When no application component was supplied, Preconditions.checkNotNull throws
         * a NullPointerException carrying the message "applicationComponent must be set"; once
         * that check passes, the trailing !! cannot fail.
         */
        fun build() = DaggerFitnessViewComponent(
            viewModule, progressModule ?: FitnessProgressModule(), proModule ?: FitnessProModule(),
            Preconditions.checkNotNull(applicationComponent, "applicationComponent must be set")!!
        )
    }

    // BEGIN inject overloads (delegate to the injectXxx methods)
    override fun inject(brandAwareRoundedButton: BrandAwareRoundedButton) = injectBrandAwareRoundedButton(brandAwareRoundedButton)
    /**
     * Each override in this block only forwards to the matching inject* method further down, which
     * holds the actual field assignments. Kotlin chooses the overload from the argument's static
     * type at compile time, so a subclass instance passed as its base type receives only the base
     * type's fields.
     */
    override fun inject(brandAwareEditText: BrandAwareEditText) = injectBrandAwareEditText(brandAwareEditText)
    override fun inject(userHeightDialogFragment: UserHeightDialogFragment) = injectUserHeightDialogFragment(userHeightDialogFragment)
    override fun inject(contentBaseWidget: ContentBaseWidget) = injectContentBaseWidget(contentBaseWidget)
    override fun inject(radioGroupDialog: RadioGroupDialog) = injectRadioGroupDialog(radioGroupDialog)
    /**
     * Nested ViewHolder classes get their own overloads. The forwarded method fills the holder's
     * fields, not the adapter's, so each holder must be injected separately as it is created.
     */
    override fun inject(viewHolder: FilterEquipmentAdapter.ViewHolder) = injectFilterEquipmentAdapterViewHolder(viewHolder)
    override fun inject(actionCard: ActionCard) = injectActionCard(actionCard)
    /**
     * Card classes further down, such as DisconnectClientCard, ActivateCoachClientCard and
     * ConnectDisconnectWithCoachCard, call injectBaseCardView themselves first. Calling a card's
     * own overload does not run this one on its own.
     */
    override fun inject(baseCardView: BaseCardView) = injectBaseCardView(baseCardView)
    override fun inject(brandAwareCircle: BrandAwareCircle) = injectBrandAwareCircle(brandAwareCircle)
    override fun inject(searchBar: SearchBar) = injectSearchBar(searchBar)
    override fun inject(viewHolder: ProgressDetailGraphItemDelegateAdapter.ViewHolder) = injectProgressDetailGraphItemDelegateAdapterViewHolder(viewHolder)
    override fun inject(brandAwareRadioButtonView: BrandAwareRadioButtonView) = injectBrandAwareRadioButtonView(brandAwareRadioButtonView)
    override fun inject(brandAwareSubHeaderView: BrandAwareSubHeaderView) = injectBrandAwareSubHeaderView(brandAwareSubHeaderView)
    override fun inject(brandAwareFilterButton: BrandAwareFilterButton) = injectBrandAwareFilterButton(brandAwareFilterButton)
    override fun inject(brandAwareTextView: BrandAwareTextView) = injectBrandAwareTextView(brandAwareTextView)
    override fun inject(brandAwareImageView: BrandAwareImageView) = injectBrandAwareImageView(brandAwareImageView)
    override fun inject(brandAwareChip: BrandAwareChip) = injectBrandAwareChip(brandAwareChip)
    override fun inject(brandAwareTabLayout: BrandAwareTabLayout) = injectBrandAwareTabLayout(brandAwareTabLayout)
    override fun inject(brandAwareFabMenu: BrandAwareFabMenu) = injectBrandAwareFabMenu(brandAwareFabMenu)
    override fun inject(brandAwareRaisedButton: BrandAwareRaisedButton) = injectBrandAwareRaisedButton(brandAwareRaisedButton)
    override fun inject(brandAwareNumberPicker: BrandAwareNumberPicker) = injectBrandAwareNumberPicker(brandAwareNumberPicker)
    /**
     * Forwards to a method with an empty body, so this call leaves the counter unchanged. It
     * exists only because FitnessViewComponent declares the overload.
     */
    override fun inject(secondsCounter: SecondsCounter) = injectSecondsCounter(secondsCounter)
    override fun inject(daySelectorWidget: DaySelectorWidget) = injectDaySelectorWidget(daySelectorWidget)
    override fun inject(brandAwareFlatButton: BrandAwareFlatButton) = injectBrandAwareFlatButton(brandAwareFlatButton)
    override fun inject(brandAwareCheckBox: BrandAwareCheckBox) = injectBrandAwareCheckBox(brandAwareCheckBox)
    override fun inject(roundedCornersInputEditText: RoundedCornersInputEditText) = injectRoundedCornersInputEditText(roundedCornersInputEditText)
    override fun inject(brandAwareLoader: BrandAwareLoader) = injectBrandAwareLoader(brandAwareLoader)
    override fun inject(noContentView: NoContentView) = injectNoContentView(noContentView)
    override fun inject(viewHolder: ProgressDetailListItemDelegateAdapter.ViewHolder) = injectProgressDetailListItemDelegateAdapterViewHolder(viewHolder)
    override fun inject(brandAwareToggleOption: BrandAwareToggleOption) = injectBrandAwareToggleOption(brandAwareToggleOption)
    /**
     * EditMaxHeartRateDialog and BLEDeviceScannerDialog call injectBrandAwareBaseDialog directly,
     * so they get these base dialog fields (accent color, dimension converter) before their own.
     */
    override fun inject(brandAwareBaseDialog: BrandAwareBaseDialog) = injectBrandAwareBaseDialog(brandAwareBaseDialog)
    override fun inject(useWeightDialogFragment: UserWeightDialogFragment) = injectUserWeightDialogFragment(useWeightDialogFragment)
    override fun inject(brandAwareSwipeRefreshLayout: BrandAwareSwipeRefreshLayout) = injectBrandAwareSwipeRefreshLayout(brandAwareSwipeRefreshLayout)
    override fun inject(brandAwareSwitch: BrandAwareSwitch) = injectBrandAwareSwitch(brandAwareSwitch)
    /**
     * The forwarded method builds the largest graph in this class: a presenter, a model, a
     * time-frame selector, value and delta formatters, a body-metric dialog presenter and a
     * bottom-bar presenter, each with its own dependencies.
     */
    override fun inject(progressCard: ProgressCard) = injectProgressCard(progressCard)
    override fun inject(brandAwareFab: BrandAwareFab) = injectBrandAwareFab(brandAwareFab)
    override fun inject(doubleButtonActionCard: DoubleButtonActionCard) = injectDoubleButtonActionCard(doubleButtonActionCard)
    override fun inject(brandAwareToolbar: BrandAwareToolbar) = injectBrandAwareToolbar(brandAwareToolbar)
    override fun inject(brandAwareCircledCharacter: BrandAwareCircledCharacter) = injectBrandAwareCircledCharacter(brandAwareCircledCharacter)
    // END inject overloads

    // BEGIN generated injection (the app's own views that inject themselves)
    override fun inject(instance: ClientInfoCard) {
        // The presenter and the card get separate objects. newClientInfoCardPresenter builds its
        // own CoachClientRepository and Navigator, and the permissions repository assigned on the
        // next line is another fresh instance that the presenter never sees.
        instance.presenter = newClientInfoCardPresenter()
        instance.memberPermissionsRepository = newMemberPermissionsRepository()
    }

    /**
     * The address presenter needs only the resource retriever from applicationComponent. Unlike
     * most presenters here, its factory does not read viewModule.
     */
    override fun inject(instance: CoachClientAddressForm) {
        instance.presenter = newClientAddressPresenter()
    }

    /**
     * The bank form's presenter has a single dependency: a new IbanValidationRequester, which has
     * no fields of its own here.
     */
    override fun inject(instance: CoachClientBankForm) {
        instance.presenter = newClientBankInfoPresenter()
    }

    /**
     * The medical presenter pulls in a Navigator, an ExternalActionHandler and a
     * FirebaseAnalyticsInteractor, each built separately. One injection therefore creates three
     * analytics interactors: one inside the navigator's handler, one inside the presenter's own
     * handler, and the presenter's own.
     */
    override fun inject(instance: MedicalCard) {
        instance.presenter = newMedicalInfoPresenter()
    }

    /**
     * The presenter mixes both factory families. Its API requester comes from the null-checking
     * clubMemberCreditApiRequester(), while its repositories and UserDetails come from the new*
     * methods.
     */
    override fun inject(instance: ClubMemberProductCard) {
        instance.presenter = newClubMemberProductCardPresenter()
    }

    /**
     * Only user details are injected. The graph view gets a fresh UserDetails wired to the
     * context, the resource retriever and a new WeightConverter.
     */
    override fun inject(instance: HeartRateGraphView) {
        instance.userDetails = newUserDetails()
    }

    /**
     * Reads the dimension converter through getDimensionConverter() without the Preconditions
     * check that injectSearchBar and injectRadioGroupDialog apply to the same value.
     */
    override fun inject(instance: HeartRateZoneBar) {
        instance.dimensionConverter = applicationComponent.getDimensionConverter()
    }

    /**
     * The presenter's ConnectionOverviewModel builds every device descriptor and controller.
     * Tracing the calls, one injection constructs four NeoHealthOnyx objects: the device field,
     * one in the Onyx controller, one in that controller's packet factory, and the presenter's
     * own. The view also gets a separate ClubFeatures.
     */
    override fun inject(instance: DevicesConnectionsView) {
        instance.presenter = newDevicesConnectionsViewPresenter()
        instance.clubFeatures = newClubFeatures()
    }

    /**
     * Builds the presenter inline rather than through a new* factory, so there is no create* alias
     * for it. Kotlin's also runs its block before returning the object, so the
     * NotificationRepository has its mapper set before it is assigned to the presenter. The
     * presenter gets a new ProfilePickerBus of its own.
     */
    override fun inject(instance: velrato.android.virtuagym.presentation.screen.profile.view.header.view.HomeMeHeaderView) {
        instance.presenter = velrato.android.virtuagym.presentation.screen.profile.view.header.presenter.HomeMeHeaderPresenter().also {
            it.profilePickerBus = velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus()
            it.userDetails = newUserDetails()
            it.navigator = newNavigator()
            it.clubFeatures = newClubFeatures()
            it.notificationRepository = velrato.android.virtuagym.domain.db.notification.NotificationRepository().also { r ->
                r.notificationMapper = velrato.android.virtuagym.domain.model.notification.NotificationMapper()
            }
        }
    }

    /**
     * The follow interactor's requester comes from the null-checking userProfileRequester(), while
     * the presenter's user details come from newUserDetails(). The image loader goes on the view,
     * not on the presenter.
     */
    override fun inject(instance: velrato.android.virtuagym.presentation.screen.profile.view.header.view.UserProfileHeaderView) {
        instance.presenter = velrato.android.virtuagym.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter().also {
            it.userProfileBus = velrato.android.virtuagym.presentation.screen.profile.UserProfileBus()
            it.userDetails = newUserDetails()
            it.followInteractor = velrato.android.virtuagym.presentation.screen.profile.model.UserProfileFollowInteractor().also { f -> f.userProfileRequester = userProfileRequester() }
        }
        instance.imageLoader = newImageLoader()
    }

    /**
     * Sets only the primary color, read through getPrimaryColor() without a null check.
     */
    override fun inject(instance: velrato.android.virtuagym.presentation.widget.settings.SettingsNavigationView) {
        instance.primaryColor = applicationComponent.getPrimaryColor()
    }

    /**
     * The presenter's interactor combines three diary sources (video on demand, activities,
     * events) with ClubFeatures; newCalendarWidgetInteractor shows the wiring.
     */
    override fun inject(instance: CalendarWidget) {
        instance.presenter = newCalendarWidgetPresenter()
    }

    /**
     * The view and its presenter each get their own UserDetails and ClubFeatures objects; nothing
     * here makes them share one.
     */
    override fun inject(instance: BodyCompositionCard) {
        instance.presenter = newBodyCompositionCardPresenter()
        instance.clubFeatures = newClubFeatures()
        instance.userDetails = newUserDetails()
    }

    /**
     * The chain runs view → ChallengeCardPresenter → ChallengeCardModel →
     * ChallengeOverviewRetrieveInteractor → ChallengeRequester → ApiClient, and every link is
     * built fresh for this view.
     */
    override fun inject(instance: ChallengeCard) {
        instance.presenter = newChallengeCardPresenter()
    }

    override fun inject(instance: DisconnectClientCard) {
        // injectBaseCardView runs first so BaseCardView's accent color is set. If
        // applicationComponent.accentColor() returns null it throws there, and none of the fields
        // below are assigned.
        injectBaseCardView(instance)
        instance.clubFeatures = newClubFeatures()
        instance.presenter = newDisconnectClientCardPresenter()
        instance.imageLoader = newImageLoader()
        instance.dialogFactory = newDialogFactory()
    }

    /**
     * Has no override, so it is not part of FitnessViewComponent; only code holding a reference
     * typed as this class can call it. Its presenter needs nothing but a CoachClientRepository.
     */
    fun inject(instance: velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateCoachClientCard) {
        injectBaseCardView(instance)
        instance.presenter = velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateCoachClientCardPresenter().also {
            it.coachClientRepository = newCoachClientRepository()
        }
    }

    /**
     * The presenter receives only a Navigator, yet that alone builds ten UserDetails objects;
     * newNavigator traces them.
     */
    override fun inject(instance: velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard) {
        injectBaseCardView(instance)
        instance.presenter = velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.presenter.ActivityLibraryCardPresenter().also {
            it.navigator = newNavigator()
        }
    }

    /**
     * Same shape as the activity library card: the base card color, then a presenter that holds
     * only a Navigator.
     */
    override fun inject(instance: velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard) {
        injectBaseCardView(instance)
        instance.presenter = velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.presenter.WorkoutsLibraryCardPresenter().also {
            it.navigator = newNavigator()
        }
    }

    /**
     * Like HomeMeHeaderView, this presenter gets a newly constructed ProfilePickerBus. This method
     * shares no bus instance with the header view's presenter.
     */
    override fun inject(instance: velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard) {
        injectBaseCardView(instance)
        instance.presenter = velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.presenter.CoachUserProfilePresenter().also {
            it.profilePickerBus = velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus()
            it.userDetails = newUserDetails()
        }
        instance.imageLoader = newImageLoader()
    }

    /**
     * The presenter reads the primary color directly, while the card gets the accent color through
     * injectBaseCardView. The presenter's ClubRepository is built through newClubRepository with
     * both club mappers.
     */
    override fun inject(instance: velrato.android.virtuagym.presentation.widget.card.fitnessapp.view.FitnessAppCard) {
        injectBaseCardView(instance)
        instance.presenter = velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter.FitnessAppCardPresenter().also {
            it.navigator = newNavigator()
            it.clubRepository = newClubRepository()
            it.primaryColor = applicationComponent.getPrimaryColor()
        }
        instance.imageLoader = newImageLoader()
    }

    /**
     * Base card color first, then six fields. The presenter's CoachDetailsBus is a new one from
     * newCoachDetailsBus, and the view gets its own DialogFactory with the activity taken from
     * viewModule.
     */
    override fun inject(instance: ConnectDisconnectWithCoachCard) {
        injectBaseCardView(instance)
        instance.userDetails = newUserDetails()
        instance.imageLoader = newImageLoader()
        instance.presenter = newConnectDisconnectWithCoachCardPresenter()
        instance.dimensionConverter = applicationComponent.getDimensionConverter()
        instance.dialogFactory = newDialogFactory()
        instance.clubFeatures = newClubFeatures()
    }

    /**
     * Card and presenter both reach a UserDetails: the card directly, and the presenter through
     * HistoryCardModel → HistoryCardRepository. These are two separate objects.
     */
    override fun inject(instance: HistoryCard) {
        instance.presenter = newHistoryCardPresenter()
        instance.userDetails = newUserDetails()
        instance.clubFeatures = newClubFeatures()
    }

    /**
     * Each item view gets a new HistoryCardBus. This method shares no bus instance between items
     * or with the HistoryCard.
     */
    override fun inject(instance: HistoryCardItemView) {
        instance.bus = newHistoryCardBus()
    }

    /**
     * The selector gets a UserSettingsPrefsDataMapper that has no dependencies of its own.
     */
    override fun inject(instance: MyCoachSelectorView) {
        instance.userDetails = newUserDetails()
        instance.userSettingsPrefsDataMapper = newUserSettingsPrefsDataMapper()
    }

    /**
     * This and the next two single-color injections read the color getter directly, with no null
     * check, unlike the injectBrandAware* methods further down.
     */
    override fun inject(instance: BrandAwareNavigationFab) {
        instance.accentColor = applicationComponent.getAccentColor()
    }

    override fun inject(instance: BrandAwareStepsProgressIndicator) {
        instance.primaryColor = applicationComponent.getPrimaryColor()
    }

    override fun inject(instance: ChallengeLeaderboardHeaderItemViewHolder) {
        instance.accentColor = applicationComponent.getAccentColor()
    }

    /**
     * The presenter holds a Navigator, a ClubRepository, UserDetails, ClubFeatures and the primary
     * color. The image loader goes on the view itself.
     */
    override fun inject(instance: AccountClubView) {
        instance.presenter = newAccountClubViewPresenter()
        instance.imageLoader = newImageLoader()
    }

    /** ProPromotionCard is internal, so its injection is a member of this class only (the card casts to it). */
    internal fun inject(instance: ProPromotionCard) {
        // Base card accent color first, then the navigator, user details, club features, and the
        // primary and primary-dark colors, both read unchecked from applicationComponent.
        injectBaseCardView(instance)
        instance.navigator = newNavigator()
        instance.userDetails = newUserDetails()
        instance.clubFeatures = newClubFeatures()
        instance.primaryColor = applicationComponent.getPrimaryColor()
        instance.primaryDarkColor = applicationComponent.getPrimaryDarkColor()
    }

    /** The explore tab's challenges card (it casts to this class and injects itself). */
    fun inject(instance: velrato.android.virtuagym.presentation.widget.card.explore.challenge.view.ChallengeExploreCard) {
        injectBaseCardView(instance)
        // The presenter and its interactor are built inline with also, so each is fully wired
        // before it is assigned.
        instance.presenter = velrato.android.virtuagym.presentation.widget.card.explore.challenge.presenter.ChallengeExploreCardPresenter().also {
            // The lifecycle comes from viewModule, as it does for the other lifecycle-holding
            // presenters here.
            it.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
            it.interactor = velrato.android.virtuagym.presentation.widget.card.explore.challenge.ChallengeExploreItemInteractor().also { i ->
                i.challengeRequester = newChallengeRequester()
                i.userDetails = newUserDetails()
            }
            it.navigator = newNavigator()
        }
    }

    /** The explore tab's classes card (it casts to this class and injects itself). */
    fun inject(instance: velrato.android.virtuagym.presentation.widget.card.explore.event.view.EventExploreCard) {
        injectBaseCardView(instance)
        instance.presenter = velrato.android.virtuagym.presentation.widget.card.explore.event.presenter.EventExploreCardPresenter().also {
            it.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
            // The interactor is built entirely inline. It holds a ScheduleRetrieveInteractor that
            // carries both a RetrofitApiClient and a ScheduleRequester, and the requester in turn
            // holds an ApiClient and a second, separate RetrofitApiClient.
            it.interactor = velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor().also { i ->
                i.retrieveInteractor = velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor().also { r ->
                    r.apiClient = newRetrofitApiClient()
                    r.userDetails = newUserDetails()
                    // The schedule requester gets both client styles, an ApiClient and a
                    // RetrofitApiClient, plus a detail parser and a DateFormatter.
                    r.scheduleRequester = velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester().also { s ->
                        s.apiClient = newApiClient()
                        s.scheduleEventDetailApiResponseParser = velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser()
                        s.dateFormatter = newDateFormatter()
                        s.retrofitApiClient = newRetrofitApiClient()
                    }
                }
                // Schedule events are mapped with access to activity definitions through a new
                // ActivityDefinitionRepository.
                i.eventMapper = velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper().also { m ->
                    m.activityDefinitionRepository = newActivityDefinitionRepository()
                }
                i.userDetails = newUserDetails()
                i.clubFeatures = newClubFeatures()
            }
            it.navigator = newNavigator()
            // Analytics here comes from the null-checking firebaseAnalyticsInteractor(), which
            // throws if applicationContext() is null.
            it.analyticsInteractor = firebaseAnalyticsInteractor()
        }
        // The card's adapter is replaced with a new EventExploreCardAdapter on every injection, so
        // injecting the same card twice drops the first adapter and whatever it held.
        instance.adapter = velrato.android.virtuagym.presentation.widget.card.explore.event.view.EventExploreCardAdapter().also {
            it.imageLoader = newImageLoader()
        }
    }

    /**
     * A list item only needs an ImageLoader, built with the application context and the platform
     * URL.
     */
    override fun inject(instance: UserListItemViewHolder) {
        instance.imageLoader = newImageLoader()
    }

    /**
     * Each holder gets its own Navigator. At ten UserDetails per navigator, 20 holders injected
     * once each construct 200 UserDetails for navigation alone.
     */
    override fun inject(instance: WorkoutHistoryItemViewHolder) {
        instance.imageLoader = newImageLoader()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.colorFilterFactory = newColorFilterFactory()
        instance.navigator = newNavigator()
    }

    /**
     * The presenter needs the distance unit and a DistanceConverter; see
     * newActivityStatisticsTotalPresenter.
     */
    override fun inject(instance: ActivityStatisticsTotalView) {
        instance.presenter = newActivityStatisticsTotalPresenter()
    }

    override fun inject(instance: ChallengeItemView) {
        instance.imageLoader = newImageLoader()
    }

    /**
     * Seven fields. The DeeplinkHandler (twice, through its navigator and its FoodAppNavigator)
     * and the presenter each build a Navigator, so one injection constructs three Navigators.
     * ReportPresenter adds its own DialogFactory and RetrofitApiClient.
     */
    override fun inject(instance: StreamItemBaseViewHolder) {
        instance.deeplinkHandler = newDeeplinkHandler()
        instance.imageLoader = newImageLoader()
        instance.userDetails = newUserDetails()
        instance.clubFeatures = newClubFeatures()
        instance.presenter = newStreamItemBasePresenter()
        instance.accentColor = applicationComponent.getAccentColor()
        instance.reportPresenter = newReportPresenter()
    }

    /**
     * Every newImageLoader call creates a loader from the application context and sets
     * platformUrl. No loader is reused across holders, and the same holds for the image-only
     * holders below.
     */
    override fun inject(instance: CoachClientListAdapter.ViewHolder) {
        instance.imageLoader = newImageLoader()
    }

    /**
     * The note holder gets an ImageLoader, a UserDetails and a DateFormatter that has no fields.
     */
    override fun inject(instance: NoteOverviewAdapter.ViewHolder) {
        instance.imageLoader = newImageLoader()
        instance.userDetails = newUserDetails()
        instance.dateFormatter = newDateFormatter()
    }

    /**
     * Accent color is read unchecked; the holder also gets its own UserDetails.
     */
    override fun inject(instance: ConnectionOverviewAdapter.ViewHolder) {
        instance.accentColor = applicationComponent.getAccentColor()
        instance.userDetails = newUserDetails()
    }

    /**
     * Diary event rows only need an ImageLoader.
     */
    override fun inject(instance: DiaryDayEventDelegateAdapter.ViewHolder) {
        instance.imageLoader = newImageLoader()
    }

    /**
     * The compose item holder gets a presenter that carries a lifecycle from viewModule and a
     * Navigator.
     */
    override fun inject(instance: CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder) {
        instance.presenter = newCommunityComposeItemPresenter()
    }

    /**
     * Group rows get an ImageLoader and their own Navigator.
     */
    override fun inject(instance: GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder) {
        instance.imageLoader = newImageLoader()
        instance.navigator = newNavigator()
    }

    /**
     * The "more" row needs only a Navigator.
     */
    override fun inject(instance: GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder) {
        instance.navigator = newNavigator()
    }

    /**
     * Search group rows only need an ImageLoader.
     */
    override fun inject(instance: SearchGroupsItemAdapter.ViewHolder) {
        instance.imageLoader = newImageLoader()
    }

    /**
     * Comment rows only need an ImageLoader.
     */
    override fun inject(instance: StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder) {
        instance.imageLoader = newImageLoader()
    }

    /**
     * This holder gets the AppCompatActivity from viewModule, not a Context, plus the primary
     * color read unchecked.
     */
    override fun inject(instance: WorkoutDetailHeaderItemDelegateAdapter.ViewHolder) {
        instance.activity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(viewModule)
        instance.primaryColor = applicationComponent.getPrimaryColor()
    }

    /**
     * Both workout editor day holders take only the accent color, read unchecked.
     */
    override fun inject(instance: WorkoutEditorAddDayItemViewHolder) {
        instance.accentColor = applicationComponent.getAccentColor()
    }

    override fun inject(instance: WorkoutEditorDayItemViewHolder) {
        instance.accentColor = applicationComponent.getAccentColor()
    }

    /**
     * Runs the base dialog injection first (accent color and dimension converter, both
     * null-checked), then adds a UserDetails.
     */
    override fun inject(instance: EditMaxHeartRateDialog) {
        injectBrandAwareBaseDialog(instance)
        instance.userDetails = newUserDetails()
    }

    /**
     * Runs the base dialog injection, then assigns a controller that newBluetoothController has
     * already initialized.
     */
    override fun inject(instance: BLEDeviceScannerDialog) {
        injectBrandAwareBaseDialog(instance)
        instance.bluetoothController = newBluetoothController()
    }

    /**
     * From here on, each factory builds one object, fills its fields and returns it. None stores
     * what it builds, so two calls give two distinct objects.
     */
    fun newWeightConverter(): WeightConverter {
        val instance = WeightConverter()
        return instance
    }

    /**
     * The leaf that most factories call. Each call builds a new UserDetails with its own
     * WeightConverter, taking context and resource retriever from applicationComponent without a
     * null check.
     */
    fun newUserDetails(): UserDetails {
        val instance = UserDetails()
        instance.context = applicationComponent.getContext()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.weightConverter = newWeightConverter()
        return instance
    }

    /**
     * Each ClubFeatures carries its own UserDetails. Code holding both a ClubFeatures and a
     * UserDetails from these factories therefore holds two separate UserDetails objects.
     */
    fun newClubFeatures(): ClubFeatures {
        val instance = ClubFeatures()
        instance.context = applicationComponent.getContext()
        instance.userDetails = newUserDetails()
        return instance
    }

    fun newClubGoalMapper(): ClubGoalMapper {
        val instance = ClubGoalMapper()
        instance.userDetails = newUserDetails()
        return instance
    }

    /**
     * Builds two UserDetails: one inside the ClubGoalMapper and one on the repository.
     */
    fun newClubGoalRepository(): ClubGoalRepository {
        val instance = ClubGoalRepository()
        instance.mapper = newClubGoalMapper()
        instance.userDetails = newUserDetails()
        return instance
    }

    /**
     * Three UserDetails in total: two in the goal repository and one inside ClubFeatures.
     */
    fun newGoalRetrieveInteractor(): GoalRetrieveInteractor {
        val instance = GoalRetrieveInteractor()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.clubGoalRepository = newClubGoalRepository()
        instance.clubFeatures = newClubFeatures()
        return instance
    }

    /**
     * The application context is a constructor argument, not a field, so it is fixed before any
     * other field is assigned. Tracing the calls gives five UserDetails per interactor: one here,
     * one in ClubFeatures and three in GoalRetrieveInteractor.
     */
    fun newFirebaseAnalyticsInteractor(): FirebaseAnalyticsInteractor {
        val instance = FirebaseAnalyticsInteractor(applicationComponent.getApplicationContext())
        instance.userDetails = newUserDetails()
        instance.clubFeatures = newClubFeatures()
        instance.goalRetrieveInteractor = newGoalRetrieveInteractor()
        return instance
    }

    /**
     * Each handler carries its own analytics interactor, which adds five UserDetails per handler.
     */
    fun newExternalActionHandler(): ExternalActionHandler {
        val instance = ExternalActionHandler()
        instance.context = applicationComponent.getContext()
        instance.analyticsInteractor = newFirebaseAnalyticsInteractor()
        return instance
    }

    /**
     * The definition mapper only needs a UserDetails.
     */
    fun newActivityDefinitionMapper(): ActivityDefinitionMapper {
        val instance = ActivityDefinitionMapper()
        instance.userDetails = newUserDetails()
        return instance
    }

    /**
     * The repository wraps a new ActivityDefinitionMapper; definitions are mapped with that
     * mapper's own UserDetails.
     */
    fun newActivityDefinitionRepository(): ActivityDefinitionRepository {
        val instance = ActivityDefinitionRepository()
        instance.mapper = newActivityDefinitionMapper()
        return instance
    }

    /**
     * Velocity, distance and weight units are read from applicationComponent once, when the mapper
     * is built.
     */
    fun newActivityMapper(): ActivityMapper {
        val instance = ActivityMapper()
        instance.velocityUnit = applicationComponent.getVelocityUnit()
        instance.distanceUnit = applicationComponent.getDistanceUnit()
        instance.weightUnit = applicationComponent.getWeightUnit()
        return instance
    }

    /**
     * The repository holds a fresh ActivityMapper with the three units.
     */
    fun newActivityRepository(): ActivityRepository {
        val instance = ActivityRepository()
        instance.mapper = newActivityMapper()
        return instance
    }

    fun newActivityDurationCalculator(): ActivityDurationCalculator {
        val instance = ActivityDurationCalculator()
        return instance
    }

    fun newActivityCalorieCalculator(): ActivityCalorieCalculator {
        val instance = ActivityCalorieCalculator()
        instance.userDetails = newUserDetails()
        instance.weightConverter = newWeightConverter()
        instance.durationCalculator = newActivityDurationCalculator()
        return instance
    }

    /**
     * Holds the same three units as ActivityMapper, read separately, plus its own
     * ActivityRepository whose mapper is another ActivityMapper. Two ActivityDurationCalculator
     * objects end up in this graph: one inside the calorie calculator and one on the factory.
     */
    fun newActivityFactory(): ActivityFactory {
        val instance = ActivityFactory()
        instance.definitionRepository = newActivityDefinitionRepository()
        instance.activityRepository = newActivityRepository()
        instance.velocityUnit = applicationComponent.getVelocityUnit()
        instance.distanceUnit = applicationComponent.getDistanceUnit()
        instance.weightUnit = applicationComponent.getWeightUnit()
        instance.userDetails = newUserDetails()
        instance.activityCalorieCalculator = newActivityCalorieCalculator()
        instance.activityDurationCalculator = newActivityDurationCalculator()
        return instance
    }

    /**
     * The display-density interactor wraps a complete ActivityFactory, so each Navigator built
     * below carries one as well.
     */
    fun newTrainingSettingsDisplayDensityInteractor(): TrainingSettingsDisplayDensityInteractor {
        val instance = TrainingSettingsDisplayDensityInteractor()
        instance.activityFactory = newActivityFactory()
        instance.userDetails = newUserDetails()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    /**
     * The activity comes from viewModule through ViewModule_ProvidesActivityFactory.
     */
    fun newNavigatorVideoOnDemand(): NavigatorVideoOnDemand {
        val instance = NavigatorVideoOnDemand()
        instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        return instance
    }

    /**
     * Builds ten UserDetails per call: one on the navigator, five in the ExternalActionHandler's
     * analytics interactor, and four in the display-density interactor (definition mapper,
     * activity factory, calorie calculator, interactor). The navigator's activity and the
     * video-on-demand navigator's activity each come from their own provider call on viewModule.
     */
    fun newNavigator(): Navigator {
        val instance = Navigator()
        instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        instance.userDetails = newUserDetails()
        instance.externalActionHandler = newExternalActionHandler()
        instance.displayDensityInteractor = newTrainingSettingsDisplayDensityInteractor()
        instance.videoOnDemandNavigator = newNavigatorVideoOnDemand()
        return instance
    }

    fun newCoachClientMapper(): CoachClientMapper {
        val instance = CoachClientMapper()
        return instance
    }

    /**
     * The repository's mapper has no dependencies; every caller still gets its own pair.
     */
    fun newCoachClientRepository(): CoachClientRepository {
        val instance = CoachClientRepository()
        instance.mapper = newCoachClientMapper()
        return instance
    }

    /**
     * The lifecycle is fetched from viewModule on each call; the repository and navigator are new.
     */
    fun newClientInfoCardPresenter(): ClientInfoCardPresenter {
        val instance = ClientInfoCardPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.navigator = newNavigator()
        instance.coachClientRepository = newCoachClientRepository()
        return instance
    }

    /**
     * ClubMemberCreditMapper is constructed inline instead of through a factory method. The
     * requester from clubMemberCreditApiRequester() gets a separate mapper of the same type.
     */
    fun newClubMemberProductCardPresenter(): ClubMemberProductCardPresenter {
        val instance = ClubMemberProductCardPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.apiRequester = clubMemberCreditApiRequester()
        instance.userDetails = newUserDetails()
        instance.memberPermissionsRepository = newMemberPermissionsRepository()
        instance.coachClientRepository = newCoachClientRepository()
        instance.mapper = ClubMemberCreditMapper()
        return instance
    }

    /**
     * No fields are set, so the repository depends on nothing from this component.
     */
    fun newMemberPermissionsRepository(): MemberPermissionsRepository {
        val instance = MemberPermissionsRepository()
        return instance
    }

    fun newClientAddressPresenter(): ClientAddressPresenter {
        val instance = ClientAddressPresenter()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    /**
     * Built with no fields; the bank form's presenter is its only user here.
     */
    fun newIbanValidationRequester(): IbanValidationRequester {
        val instance = IbanValidationRequester()
        return instance
    }

    fun newClientBankInfoPresenter(): ClientBankInfoPresenter {
        val instance = ClientBankInfoPresenter()
        instance.ibanValidationRequester = newIbanValidationRequester()
        return instance
    }

    /**
     * The medical factory needs only a CoachClientRepository.
     */
    fun newMedicalInfoFactory(): MedicalInfoFactory {
        val instance = MedicalInfoFactory()
        instance.coachClientRepository = newCoachClientRepository()
        return instance
    }

    fun newMedicalInfoMapper(): MedicalInfoMapper {
        val instance = MedicalInfoMapper()
        return instance
    }

    /**
     * Repository and data mapper both hold a MedicalInfoMapper and a CoachClientRepository, each
     * built separately.
     */
    fun newMedicalInfoRepository(): MedicalInfoRepository {
        val instance = MedicalInfoRepository()
        instance.mapper = newMedicalInfoMapper()
        instance.coachClientRepository = newCoachClientRepository()
        return instance
    }

    fun newMedicalInfoDataMapper(): MedicalInfoDataMapper {
        val instance = MedicalInfoDataMapper()
        instance.coachClientRepository = newCoachClientRepository()
        instance.mapper = newMedicalInfoMapper()
        return instance
    }

    /**
     * The model holds a repository and a data mapper that each carry their own
     * CoachClientRepository and MedicalInfoMapper. The presenter's MedicalInfoFactory adds a third
     * CoachClientRepository.
     */
    fun newMedicalInfoModel(): MedicalInfoModel {
        val instance = MedicalInfoModel()
        instance.medicalInfoRepository = newMedicalInfoRepository()
        instance.dataMapper = newMedicalInfoDataMapper()
        return instance
    }

    /**
     * Seven dependencies, including a lifecycle from viewModule, a Navigator and an analytics
     * interactor. A null lifecycle is not checked here.
     */
    fun newMedicalInfoPresenter(): MedicalInfoPresenter {
        val instance = MedicalInfoPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.medicalInfoFactory = newMedicalInfoFactory()
        instance.model = newMedicalInfoModel()
        instance.navigator = newNavigator()
        instance.externalActionHandler = newExternalActionHandler()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.analyticsInteractor = newFirebaseAnalyticsInteractor()
        return instance
    }

    /**
     * A device descriptor wired with club features, user details and the package manager. Unlike
     * the Onyx, Go and Pulse descriptors below, it gets no resource retriever.
     */
    fun newNeoHealthOne(): NeoHealthOne {
        val instance = NeoHealthOne()
        instance.clubFeatures = newClubFeatures()
        instance.userDetails = newUserDetails()
        instance.packageManager = applicationComponent.getPackageManager()
        return instance
    }

    fun newNeoHealthOneCommandFactory(): NeoHealthOneCommandFactory {
        val instance = NeoHealthOneCommandFactory()
        instance.context = applicationComponent.getContext()
        return instance
    }

    /**
     * The One controller depends only on its command factory, which needs a Context from
     * applicationComponent.
     */
    fun newNeoHealthOneController(): NeoHealthOneController {
        val instance = NeoHealthOneController()
        instance.commandFactory = newNeoHealthOneCommandFactory()
        return instance
    }

    /**
     * The Onyx descriptor, built fresh on every call; the controller, the packet factory and
     * several presenters each request their own.
     */
    fun newNeoHealthOnyx(): NeoHealthOnyx {
        val instance = NeoHealthOnyx()
        instance.userDetails = newUserDetails()
        instance.clubFeatures = newClubFeatures()
        instance.packageManager = applicationComponent.getPackageManager()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    /**
     * init() runs only after the context is assigned, so whatever it does can read the context.
     * Each call, whether from the BLE scanner dialog or from a NeoHealthOnyxController, builds and
     * initializes a separate controller.
     */
    fun newBluetoothController(): BluetoothController {
        val instance = BluetoothController()
        instance.context = applicationComponent.getContext()
        instance.init()
        return instance
    }

    /**
     * Builds its own NeoHealthOnyx and reads the weight unit system from applicationComponent when
     * created.
     */
    fun newUserProfilePacketFactory(): UserProfilePacketFactory {
        val instance = UserProfilePacketFactory()
        instance.neoHealthOnyx = newNeoHealthOnyx()
        instance.weightUnitSystem = applicationComponent.getWeightUnitSystem()
        return instance
    }

    /**
     * A new measurement bus per call. An Onyx controller built here has a bus that no other object
     * built here holds.
     */
    fun newNeoHealthOnyxMeasurementBus(): NeoHealthOnyxMeasurementBus {
        val instance = NeoHealthOnyxMeasurementBus()
        return instance
    }

    /**
     * The controller's neoHealthOnyx and its packet factory's neoHealthOnyx are two distinct
     * objects. The bluetooth controller has already been initialized inside newBluetoothController
     * before it reaches this field.
     */
    fun newNeoHealthOnyxController(): NeoHealthOnyxController {
        val instance = NeoHealthOnyxController()
        instance.context = applicationComponent.getApplicationContext()
        instance.bluetoothController = newBluetoothController()
        instance.neoHealthOnyx = newNeoHealthOnyx()
        instance.userProfilePacketFactory = newUserProfilePacketFactory()
        instance.measurementBus = newNeoHealthOnyxMeasurementBus()
        return instance
    }

    fun newNeoHealthGo(): NeoHealthGo {
        val instance = NeoHealthGo()
        instance.userDetails = newUserDetails()
        instance.clubFeatures = newClubFeatures()
        instance.packageManager = applicationComponent.getPackageManager()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    fun newNeoHealthGoCommandFactory(): NeoHealthGoCommandFactory {
        val instance = NeoHealthGoCommandFactory()
        instance.context = applicationComponent.getContext()
        return instance
    }

    /**
     * Same pattern as the One controller: only a command factory that needs a Context.
     */
    fun newNeoHealthGoController(): NeoHealthGoController {
        val instance = NeoHealthGoController()
        instance.commandFactory = newNeoHealthGoCommandFactory()
        return instance
    }

    /**
     * The Pulse descriptor takes the same four dependencies as the Go descriptor.
     */
    fun newNeoHealthPulse(): NeoHealthPulse {
        val instance = NeoHealthPulse()
        instance.userDetails = newUserDetails()
        instance.clubFeatures = newClubFeatures()
        instance.packageManager = applicationComponent.getPackageManager()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    /**
     * The Pulse controller has no dependencies set here.
     */
    fun newNeoHealthPulseController(): NeoHealthPulseController {
        val instance = NeoHealthPulseController()
        return instance
    }

    /**
     * Pairs each device descriptor with its controller: One, Onyx, Go and Pulse. Only the Onyx
     * controller touches Bluetooth here, and the model ends up holding three NeoHealthOnyx
     * objects: the device field, one in the controller and one in its packet factory.
     */
    fun newNeoHealthConnectionOverviewModel(): NeoHealthConnectionOverviewModel {
        val instance = NeoHealthConnectionOverviewModel()
        instance.userDetails = newUserDetails()
        instance.oneDevice = newNeoHealthOne()
        instance.oneController = newNeoHealthOneController()
        instance.onyxDevice = newNeoHealthOnyx()
        instance.onyxController = newNeoHealthOnyxController()
        instance.goDevice = newNeoHealthGo()
        instance.goController = newNeoHealthGoController()
        instance.pulseDevice = newNeoHealthPulse()
        instance.pulseController = newNeoHealthPulseController()
        instance.clubFeatures = newClubFeatures()
        return instance
    }

    /**
     * GoogleFit gets club features and user details. Its overview model below adds nothing else.
     */
    fun newGoogleFit(): GoogleFit {
        val instance = GoogleFit()
        instance.clubFeatures = newClubFeatures()
        instance.userDetails = newUserDetails()
        return instance
    }

    fun newGoogleFitConnectionOverviewModel(): GoogleFitConnectionOverviewModel {
        val instance = GoogleFitConnectionOverviewModel()
        instance.googleFit = newGoogleFit()
        return instance
    }

    /**
     * Combines the NeoHealth and Google Fit overview models, so one call builds every device
     * object listed above.
     */
    fun newConnectionOverviewModel(): ConnectionOverviewModel {
        val instance = ConnectionOverviewModel()
        instance.neoHealthConnectionOverviewModel = newNeoHealthConnectionOverviewModel()
        instance.googleFitConnectionOverviewModel = newGoogleFitConnectionOverviewModel()
        return instance
    }

    /**
     * The presenter holds a lifecycle from viewModule, a Navigator, the full connection overview
     * model, a UserDetails and one more NeoHealthOnyx.
     */
    fun newDevicesConnectionsViewPresenter(): DevicesConnectionsViewPresenter {
        val instance = DevicesConnectionsViewPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.navigator = newNavigator()
        instance.connectionOverviewModel = newConnectionOverviewModel()
        instance.userDetails = newUserDetails()
        instance.neoHealthOnyx = newNeoHealthOnyx()
        return instance
    }

    /**
     * The video-on-demand diary source only needs a UserDetails.
     */
    fun newDiaryVideoOnDemandItemInteractor(): DiaryVideoOnDemandItemInteractor {
        val instance = DiaryVideoOnDemandItemInteractor()
        instance.userDetails = newUserDetails()
        return instance
    }

    fun newDiaryDayInfoMapper(): DiaryDayInfoMapper {
        val instance = DiaryDayInfoMapper()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    /**
     * Activity diary items are mapped through a DiaryDayInfoMapper that uses the resource
     * retriever.
     */
    fun newDiaryActivityItemRepository(): DiaryActivityItemRepository {
        val instance = DiaryActivityItemRepository()
        instance.mapper = newDiaryDayInfoMapper()
        instance.userDetails = newUserDetails()
        return instance
    }

    fun newDiaryEventItemMapper(): DiaryEventItemMapper {
        val instance = DiaryEventItemMapper()
        return instance
    }

    fun newActivityDataMapper(): ActivityDataMapper {
        val instance = ActivityDataMapper()
        instance.activityMapper = newActivityMapper()
        return instance
    }

    /**
     * Activity data are mapped through an ActivityDataMapper, which wraps an ActivityMapper
     * carrying the app's units.
     */
    fun newDiaryEventItemInteractor(): DiaryEventItemInteractor {
        val instance = DiaryEventItemInteractor()
        instance.mapper = newDiaryEventItemMapper()
        instance.userDetails = newUserDetails()
        instance.activityDataMapper = newActivityDataMapper()
        return instance
    }

    /**
     * The calendar interactor gathers the three diary sources and a ClubFeatures. Each of the four
     * is built fresh, with its own UserDetails where it needs one.
     */
    fun newCalendarWidgetInteractor(): CalendarWidgetInteractor {
        val instance = CalendarWidgetInteractor()
        instance.diaryVideoOnDemandItemInteractor = newDiaryVideoOnDemandItemInteractor()
        instance.diaryActivityItemRepository = newDiaryActivityItemRepository()
        instance.diaryEventItemInteractor = newDiaryEventItemInteractor()
        instance.clubFeatures = newClubFeatures()
        return instance
    }

    fun newDateFormatter(): DateFormatter {
        val instance = DateFormatter()
        return instance
    }

    /**
     * Lifecycle from viewModule, the calendar interactor, a Navigator, a DateFormatter and the
     * resource retriever.
     */
    fun newCalendarWidgetPresenter(): CalendarWidgetPresenter {
        val instance = CalendarWidgetPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.calendarWidgetInteractor = newCalendarWidgetInteractor()
        instance.navigator = newNavigator()
        instance.dateFormatter = newDateFormatter()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    fun newLengthConverter(): LengthConverter {
        val instance = LengthConverter()
        return instance
    }

    /**
     * Needs a UserDetails, unlike WeightConverter and LengthConverter, which are built with no
     * fields.
     */
    fun newDistanceConverter(): DistanceConverter {
        val instance = DistanceConverter()
        instance.userDetails = newUserDetails()
        return instance
    }

    fun newBodyMetricDefinitionMapper(): BodyMetricDefinitionMapper {
        val instance = BodyMetricDefinitionMapper()
        return instance
    }

    /**
     * The definition repository wraps a BodyMetricDefinitionMapper with no dependencies.
     */
    fun newBodyMetricDefinitionRepository(): BodyMetricDefinitionRepository {
        val instance = BodyMetricDefinitionRepository()
        instance.mapper = newBodyMetricDefinitionMapper()
        return instance
    }

    /**
     * Combines weight, length and distance converters with the definition repository and user
     * details. The DistanceConverter adds a second UserDetails, so each converter carries two.
     * Every formatter and mapper below that converts body metrics builds its own copy.
     */
    fun newBodyMetricUnitSystemConverter(): BodyMetricUnitSystemConverter {
        val instance = BodyMetricUnitSystemConverter()
        instance.weightConverter = newWeightConverter()
        instance.lengthConverter = newLengthConverter()
        instance.distanceConverter = newDistanceConverter()
        instance.repository = newBodyMetricDefinitionRepository()
        instance.userDetails = newUserDetails()
        return instance
    }

    /**
     * The pie chart mapper needs a Context, its own converter and another definition repository.
     */
    fun newPieChartItemMapper(): PieChartItemMapper {
        val instance = PieChartItemMapper()
        instance.context = applicationComponent.getContext()
        instance.bodyMetricUnitSystemConverter = newBodyMetricUnitSystemConverter()
        instance.repository = newBodyMetricDefinitionRepository()
        return instance
    }

    fun newDurationFormatter(): DurationFormatter {
        val instance = DurationFormatter()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    /**
     * The value formatter pairs a DurationFormatter with a BodyMetricUnitSystemConverter.
     */
    fun newBodyMetricValueUnitFormatter(): BodyMetricValueUnitFormatter {
        val instance = BodyMetricValueUnitFormatter()
        instance.durationFormatter = newDurationFormatter()
        instance.unitSystemConverter = newBodyMetricUnitSystemConverter()
        return instance
    }

    /**
     * The list item mapper adds a Context and a definition repository to its own value formatter.
     */
    fun newBodyCompositionListItemMapper(): BodyCompositionListItemMapper {
        val instance = BodyCompositionListItemMapper()
        instance.context = applicationComponent.getContext()
        instance.repository = newBodyMetricDefinitionRepository()
        instance.bodyMetricValueUnitFormatter = newBodyMetricValueUnitFormatter()
        return instance
    }

    fun newBodyCompositionListItemFactory(): BodyCompositionListItemFactory {
        val instance = BodyCompositionListItemFactory()
        return instance
    }

    fun newBodyMetricMapper(): BodyMetricMapper {
        val instance = BodyMetricMapper()
        instance.bodyMetricUnitSystemConverter = newBodyMetricUnitSystemConverter()
        return instance
    }

    fun newBodyMetricRepository(): BodyMetricRepository {
        val instance = BodyMetricRepository()
        instance.mapper = newBodyMetricMapper()
        return instance
    }

    /**
     * Nine dependencies. Tracing the calls, one interactor builds five
     * BodyMetricUnitSystemConverter objects: one in the pie chart mapper, one in the list item
     * mapper's formatter, one in the interactor's formatter, one in the BodyMetricMapper inside
     * BodyMetricRepository, and the interactor's own field.
     */
    fun newBodyCompositionInteractor(): BodyCompositionInteractor {
        val instance = BodyCompositionInteractor()
        instance.pieChartItemMapper = newPieChartItemMapper()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.bodyCompositionListItemMapper = newBodyCompositionListItemMapper()
        instance.listItemFactory = newBodyCompositionListItemFactory()
        instance.bodyMetricValueUnitFormatter = newBodyMetricValueUnitFormatter()
        instance.userDetails = newUserDetails()
        instance.bodyMetricRepository = newBodyMetricRepository()
        instance.definitionRepository = newBodyMetricDefinitionRepository()
        instance.bodyMetricUnitSystemConverter = newBodyMetricUnitSystemConverter()
        return instance
    }

    /**
     * SyncBus is constructed directly here, so each presenter gets a new one. The presenter also
     * holds a NeoHealthOnyx, the body composition interactor and a Navigator.
     */
    fun newBodyCompositionCardPresenter(): BodyCompositionCardPresenter {
        val instance = BodyCompositionCardPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.syncBus = SyncBus()
        instance.neoHealthOnyx = newNeoHealthOnyx()
        instance.bodyCompositionInteractor = newBodyCompositionInteractor()
        instance.userDetails = newUserDetails()
        instance.navigator = newNavigator()
        return instance
    }

    fun newApiErrorHandler(): ApiErrorHandler {
        val instance = ApiErrorHandler()
        return instance
    }

    /**
     * Needs only an error handler and the resource retriever. Each requester below holds a
     * separate ApiClient.
     */
    fun newApiClient(): ApiClient {
        val instance = ApiClient()
        instance.errorHandler = newApiErrorHandler()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    fun newChallengeMapper(): ChallengeMapper {
        val instance = ChallengeMapper()
        return instance
    }

    fun newChallengeApiResponseParser(): ChallengeApiResponseParser {
        val instance = ChallengeApiResponseParser()
        return instance
    }

    fun newChallengesApiResponseParser(): ChallengesApiResponseParser {
        val instance = ChallengesApiResponseParser()
        return instance
    }

    /**
     * The challenge requester gets an ApiClient, a mapper and two parsers, one for a single
     * challenge and one for the list.
     */
    fun newChallengeRequester(): ChallengeRequester {
        val instance = ChallengeRequester()
        instance.apiClient = newApiClient()
        instance.challengeMapper = newChallengeMapper()
        instance.challengeApiResponseParser = newChallengeApiResponseParser()
        instance.challengesApiResponseParser = newChallengesApiResponseParser()
        return instance
    }

    /**
     * The retrieve interactor adds a UserDetails to the requester.
     */
    fun newChallengeOverviewRetrieveInteractor(): ChallengeOverviewRetrieveInteractor {
        val instance = ChallengeOverviewRetrieveInteractor()
        instance.challengeRequester = newChallengeRequester()
        instance.userDetails = newUserDetails()
        return instance
    }

    fun newChallengeCardModel(): ChallengeCardModel {
        val instance = ChallengeCardModel()
        instance.retrieveInteractor = newChallengeOverviewRetrieveInteractor()
        return instance
    }

    fun newChallengeCardPresenter(): ChallengeCardPresenter {
        val instance = ChallengeCardPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.model = newChallengeCardModel()
        instance.navigator = newNavigator()
        return instance
    }

    /**
     * The network detector only needs a Context.
     */
    fun newNetworkDetector(): NetworkDetector {
        val instance = NetworkDetector()
        instance.context = applicationComponent.getContext()
        return instance
    }

    /**
     * The credentials provider carries a UserDetails and a Context.
     */
    fun newUserCredentialsProvider(): UserCredentialsProvider {
        val instance = UserCredentialsProvider()
        instance.userDetails = newUserDetails()
        instance.context = applicationComponent.getContext()
        return instance
    }

    fun newActAsUserProvider(): ActAsUserProvider {
        val instance = ActAsUserProvider()
        return instance
    }

    fun newTestAccountProvider(): TestAccountProvider {
        val instance = TestAccountProvider()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    /**
     * Built with no fields; both Retrofit factories get their own.
     */
    fun newCertificateTransparencyProvider(): CertificateTransparencyProvider {
        val instance = CertificateTransparencyProvider()
        return instance
    }

    fun newAppInformationProvider(): AppInformationProvider {
        val instance = AppInformationProvider()
        return instance
    }

    /**
     * Carries an analytics interactor and a UserDetails, six UserDetails in all. Each Retrofit
     * factory below gets its own.
     */
    fun newRunBeforeEachApiRequest(): RunBeforeEachApiRequest {
        val instance = RunBeforeEachApiRequest()
        instance.analyticsInteractor = newFirebaseAnalyticsInteractor()
        instance.userDetails = newUserDetails()
        return instance
    }

    /**
     * The platform URL from applicationComponent plus six providers and a Context. This path reads
     * getPlatformUrl() without the null check that monolithRetrofitFactory() applies.
     */
    fun newMonolithRetrofitFactory(): MonolithRetrofitFactory {
        val instance = MonolithRetrofitFactory()
        instance.platformUrl = applicationComponent.getPlatformUrl()
        instance.userCredentialsProvider = newUserCredentialsProvider()
        instance.actAsUserProvider = newActAsUserProvider()
        instance.testAccountProvider = newTestAccountProvider()
        instance.certificateTransparencyProvider = newCertificateTransparencyProvider()
        instance.appInformationProvider = newAppInformationProvider()
        instance.runBeforeEachApiRequest = newRunBeforeEachApiRequest()
        instance.context = applicationComponent.getContext()
        return instance
    }

    /**
     * The coach client only holds a MonolithRetrofitFactory, so each one carries a full set of
     * providers.
     */
    fun newCoachApiClient(): CoachApiClient {
        val instance = CoachApiClient()
        instance.monolithRetrofitFactory = newMonolithRetrofitFactory()
        return instance
    }

    /**
     * Uses both client styles: the older ApiClient and a CoachApiClient backed by
     * MonolithRetrofitFactory.
     */
    fun newClubMemberCoachesRequester(): ClubMemberCoachesRequester {
        val instance = ClubMemberCoachesRequester()
        instance.apiClient = newApiClient()
        instance.coachApiClient = newCoachApiClient()
        return instance
    }

    fun newCoachClientDataMapper(): CoachClientDataMapper {
        val instance = CoachClientDataMapper()
        instance.mapper = newCoachClientMapper()
        return instance
    }

    /**
     * The disconnect interactor combines the client repository, the coaches requester and a
     * CoachClientDataMapper.
     */
    fun newCoachClientDisconnectInteractor(): CoachClientDisconnectInteractor {
        val instance = CoachClientDisconnectInteractor()
        instance.coachClientRepository = newCoachClientRepository()
        instance.clubMemberCoachesRequester = newClubMemberCoachesRequester()
        instance.coachClientDataMapper = newCoachClientDataMapper()
        return instance
    }

    /**
     * Lifecycle from viewModule, plus a NetworkDetector, the disconnect interactor and a second
     * CoachClientRepository that the interactor does not share.
     */
    fun newDisconnectClientCardPresenter(): DisconnectClientCardPresenter {
        val instance = DisconnectClientCardPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.userDetails = newUserDetails()
        instance.networkDetector = newNetworkDetector()
        instance.coachClientDisconnectInteractor = newCoachClientDisconnectInteractor()
        instance.coachClientRepository = newCoachClientRepository()
        return instance
    }

    /**
     * The application context goes into the constructor; platformUrl is set afterwards, unchecked.
     */
    fun newImageLoader(): ImageLoader {
        val instance = ImageLoader(applicationComponent.getApplicationContext())
        instance.platformUrl = applicationComponent.getPlatformUrl()
        return instance
    }

    /**
     * Activity from viewModule, plus the accent color, the resource retriever and two units from
     * applicationComponent. Every dialog built by one factory sees these same values.
     */
    fun newDialogFactory(): DialogFactory {
        val instance = DialogFactory()
        instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        instance.accentColor = applicationComponent.getAccentColor()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.velocityUnit = applicationComponent.getVelocityUnit()
        instance.distanceUnit = applicationComponent.getDistanceUnit()
        return instance
    }

    fun newClubMemberMapper(): ClubMemberMapper {
        val instance = ClubMemberMapper()
        return instance
    }

    /**
     * The member repository holds a UserDetails and a ClubMemberMapper with no dependencies.
     */
    fun newClubMemberRepository(): ClubMemberRepository {
        val instance = ClubMemberRepository()
        instance.userDetails = newUserDetails()
        instance.mapper = newClubMemberMapper()
        return instance
    }

    fun newCoachDetailsBus(): CoachDetailsBus {
        val instance = CoachDetailsBus()
        return instance
    }

    /**
     * Lifecycle from viewModule, a coaches requester, a member repository assigned to the field
     * named clubMeRepository, and a new CoachDetailsBus.
     */
    fun newConnectDisconnectWithCoachCardPresenter(): ConnectDisconnectWithCoachCardPresenter {
        val instance = ConnectDisconnectWithCoachCardPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.userDetails = newUserDetails()
        instance.clubMemberCoachesRequester = newClubMemberCoachesRequester()
        instance.clubMeRepository = newClubMemberRepository()
        instance.coachDetailsBus = newCoachDetailsBus()
        return instance
    }

    fun newHistoryCardMapper(): HistoryCardMapper {
        val instance = HistoryCardMapper()
        return instance
    }

    /**
     * The history repository holds a mapper and a UserDetails.
     */
    fun newHistoryCardRepository(): HistoryCardRepository {
        val instance = HistoryCardRepository()
        instance.mapper = newHistoryCardMapper()
        instance.userDetails = newUserDetails()
        return instance
    }

    fun newHistoryCardModel(): HistoryCardModel {
        val instance = HistoryCardModel()
        instance.repository = newHistoryCardRepository()
        return instance
    }

    /**
     * Lifecycle from viewModule, the history model and a Navigator.
     */
    fun newHistoryCardPresenter(): HistoryCardPresenter {
        val instance = HistoryCardPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.model = newHistoryCardModel()
        instance.navigator = newNavigator()
        return instance
    }

    fun newHistoryCardBus(): HistoryCardBus {
        val instance = HistoryCardBus()
        return instance
    }

    fun newUserSettingsPrefsDataMapper(): UserSettingsPrefsDataMapper {
        val instance = UserSettingsPrefsDataMapper()
        return instance
    }

    fun newClubFeatureMapper(): ClubFeatureMapper {
        val instance = ClubFeatureMapper()
        return instance
    }

    fun newClubSubscribedContentMapper(): ClubSubscribedContentMapper {
        val instance = ClubSubscribedContentMapper()
        return instance
    }

    /**
     * The club mapper combines the feature mapper and the subscribed-content mapper, neither of
     * which has dependencies.
     */
    fun newClubMapper(): ClubMapper {
        val instance = ClubMapper()
        instance.clubFeatureMapper = newClubFeatureMapper()
        instance.clubSubscribedContentMapper = newClubSubscribedContentMapper()
        return instance
    }

    fun newClubRepository(): ClubRepository {
        val instance = ClubRepository()
        instance.clubMapper = newClubMapper()
        return instance
    }

    /**
     * The presenter gets the primary color directly and builds its own ClubRepository,
     * ClubFeatures and Navigator.
     */
    fun newAccountClubViewPresenter(): AccountClubViewPresenter {
        val instance = AccountClubViewPresenter()
        instance.navigator = newNavigator()
        instance.userDetails = newUserDetails()
        instance.clubRepository = newClubRepository()
        instance.primaryColor = applicationComponent.getPrimaryColor()
        instance.clubFeatures = newClubFeatures()
        return instance
    }

    fun newColorFilterFactory(): ColorFilterFactory {
        val instance = ColorFilterFactory()
        return instance
    }

    /**
     * The distance unit is read from applicationComponent, while the DistanceConverter carries its
     * own UserDetails.
     */
    fun newActivityStatisticsTotalPresenter(): ActivityStatisticsTotalPresenter {
        val instance = ActivityStatisticsTotalPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.distanceUnit = applicationComponent.getDistanceUnit()
        instance.distanceConverter = newDistanceConverter()
        return instance
    }

    /**
     * The controller holds a DialogFactory, so its activity comes from viewModule.
     */
    fun newBecomeProController(): BecomeProController {
        val instance = BecomeProController()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.dialogFactory = newDialogFactory()
        instance.userDetails = newUserDetails()
        return instance
    }

    /**
     * Holds its own Navigator and ExternalActionHandler plus a BecomeProController. Tracing the
     * UserDetails gives 16 per call: ten in the navigator, five in the handler and one in the
     * controller.
     */
    fun newFoodAppNavigator(): FoodAppNavigator {
        val instance = FoodAppNavigator()
        instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        instance.navigator = newNavigator()
        instance.externalActionHandler = newExternalActionHandler()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.becomeProController = newBecomeProController()
        return instance
    }

    fun newDeeplinkBus(): DeeplinkBus {
        val instance = DeeplinkBus()
        return instance
    }

    /**
     * Navigator (10 UserDetails), FoodAppNavigator (16), ExternalActionHandler (5), ClubFeatures
     * (1) and its own field (1) add up to 33 UserDetails per handler.
     */
    fun newDeeplinkHandler(): DeeplinkHandler {
        val instance = DeeplinkHandler()
        instance.navigator = newNavigator()
        instance.foodAppNavigator = newFoodAppNavigator()
        instance.externalActionHandler = newExternalActionHandler()
        instance.context = applicationComponent.getContext()
        instance.deeplinkBus = newDeeplinkBus()
        instance.clubFeatures = newClubFeatures()
        instance.userDetails = newUserDetails()
        return instance
    }

    /**
     * Like the monolith factory but without the act-as-user and test account providers. It carries
     * a UserDetails and a Context directly.
     */
    fun newMicroservicesRetrofitFactory(): MicroservicesRetrofitFactory {
        val instance = MicroservicesRetrofitFactory()
        instance.userDetails = newUserDetails()
        instance.context = applicationComponent.getContext()
        instance.userCredentialsProvider = newUserCredentialsProvider()
        instance.certificateTransparencyProvider = newCertificateTransparencyProvider()
        instance.appInformationProvider = newAppInformationProvider()
        instance.runBeforeEachApiRequest = newRunBeforeEachApiRequest()
        return instance
    }

    /**
     * Holds one factory of each kind. Each factory builds its own UserCredentialsProvider and
     * RunBeforeEachApiRequest, so one client holds two of each.
     */
    fun newRetrofitApiClient(): RetrofitApiClient {
        val instance = RetrofitApiClient()
        instance.microservicesRetrofitFactory = newMicroservicesRetrofitFactory()
        instance.monolithRetrofitFactory = newMonolithRetrofitFactory()
        return instance
    }

    fun newMessageMapper(): MessageMapper {
        val instance = MessageMapper()
        return instance
    }

    fun newUserCompactApiResponseParser(): UserCompactApiResponseParser {
        val instance = UserCompactApiResponseParser()
        return instance
    }

    fun newUserCompactMapper(): UserCompactMapper {
        val instance = UserCompactMapper()
        return instance
    }

    /**
     * Uses both the older ApiClient and a RetrofitApiClient, plus parsers and mappers for messages
     * and compact user data.
     */
    fun newMessageRequester(): MessageRequester {
        val instance = MessageRequester()
        instance.apiClient = newApiClient()
        instance.retrofitApiClient = newRetrofitApiClient()
        instance.messageMapper = newMessageMapper()
        instance.userCompactParser = newUserCompactApiResponseParser()
        instance.userCompactMapper = newUserCompactMapper()
        instance.userDetails = newUserDetails()
        return instance
    }

    fun newSocialUpdateApiResponseParser(): SocialUpdateApiResponseParser {
        val instance = SocialUpdateApiResponseParser()
        return instance
    }

    fun newSocialUpdateDetailApiResponseParser(): SocialUpdateDetailApiResponseParser {
        val instance = SocialUpdateDetailApiResponseParser()
        return instance
    }

    fun newSocialUpdateMapper(): SocialUpdateMapper {
        val instance = SocialUpdateMapper()
        return instance
    }

    /**
     * Only ApiClient-based; it holds three parsers and two mappers for social updates and compact
     * users.
     */
    fun newSocialUpdateRequester(): SocialUpdateRequester {
        val instance = SocialUpdateRequester()
        instance.apiClient = newApiClient()
        instance.socialUpdateParser = newSocialUpdateApiResponseParser()
        instance.socialUpdateDetailParser = newSocialUpdateDetailApiResponseParser()
        instance.userCompactParser = newUserCompactApiResponseParser()
        instance.userCompactMapper = newUserCompactMapper()
        instance.socialUpdateMapper = newSocialUpdateMapper()
        return instance
    }

    /**
     * Needs both requesters, for messages and for social updates.
     */
    fun newStreamItemLikeInteractor(): StreamItemLikeInteractor {
        val instance = StreamItemLikeInteractor()
        instance.messageRequester = newMessageRequester()
        instance.socialUpdateRequester = newSocialUpdateRequester()
        return instance
    }

    /**
     * The likers interactor holds the same two requesters as the like interactor, plus a
     * UserDetails and the resource retriever.
     */
    fun newStreamItemLikersInteractor(): StreamItemLikersInteractor {
        val instance = StreamItemLikersInteractor()
        instance.userDetails = newUserDetails()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        instance.socialUpdateRequester = newSocialUpdateRequester()
        instance.messageRequester = newMessageRequester()
        return instance
    }

    /**
     * The presenter's two interactors each build their own MessageRequester and
     * SocialUpdateRequester, so one presenter holds two of each.
     */
    fun newStreamItemBasePresenter(): StreamItemBasePresenter {
        val instance = StreamItemBasePresenter()
        instance.navigator = newNavigator()
        instance.likeInteractor = newStreamItemLikeInteractor()
        instance.likersInteractor = newStreamItemLikersInteractor()
        return instance
    }

    /**
     * The context comes from applicationComponent.getContext() here, whereas reportPresenter()
     * takes it from viewModule through ViewModule_ProvidesContextFactory.
     */
    fun newReportPresenter(): ReportPresenter {
        val instance = ReportPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.context = applicationComponent.getContext()
        instance.dialogFactory = newDialogFactory()
        instance.apiClient = newRetrofitApiClient()
        return instance
    }

    /**
     * The compose presenter holds only a lifecycle from viewModule and a Navigator.
     */
    fun newCommunityComposeItemPresenter(): CommunityComposeItemPresenter {
        val instance = CommunityComposeItemPresenter()
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        instance.navigator = newNavigator()
        return instance
    }

    fun newActivityInstructionMapper(): ActivityInstructionMapper {
        val instance = ActivityInstructionMapper()
        return instance
    }

    fun newActivityInstructionRepository(): ActivityInstructionRepository {
        val instance = ActivityInstructionRepository()
        instance.mapper = newActivityInstructionMapper()
        return instance
    }

    /**
     * Combines activity, definition and instruction repositories, each with its own mapper.
     */
    fun newActivityInfoRepository(): ActivityInfoRepository {
        val instance = ActivityInfoRepository()
        instance.activityRepository = newActivityRepository()
        instance.activityDefinitionRepository = newActivityDefinitionRepository()
        instance.activityInstructionRepository = newActivityInstructionRepository()
        return instance
    }

    /**
     * The confirmation text factory only needs the resource retriever.
     */
    fun newConfirmationTextFactory(): ConfirmationTextFactory {
        val instance = ConfirmationTextFactory()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    fun newClubFeatureRepository(): ClubFeatureRepository {
        val instance = ClubFeatureRepository()
        instance.mapper = newClubFeatureMapper()
        return instance
    }

    fun newCustomHomeScreenSettingsMapper(): CustomHomeScreenSettingsMapper {
        val instance = CustomHomeScreenSettingsMapper()
        return instance
    }

    fun newCustomHomeScreenSettingsRepository(): CustomHomeScreenSettingsRepository {
        val instance = CustomHomeScreenSettingsRepository()
        instance.mapper = newCustomHomeScreenSettingsMapper()
        return instance
    }

    fun newClubMemberDataMapper(): ClubMemberDataMapper {
        val instance = ClubMemberDataMapper()
        return instance
    }

    /**
     * The member interactor holds a data mapper and its own ClubMemberRepository.
     */
    fun newClubMemberInteractor(): ClubMemberInteractor {
        val instance = ClubMemberInteractor()
        instance.dataMapper = newClubMemberDataMapper()
        instance.clubMemberRepository = newClubMemberRepository()
        return instance
    }

    /**
     * Gathers four repositories (club features, club, custom home screen settings, club members),
     * an analytics interactor, and a member interactor that holds a second ClubMemberRepository.
     * The club prefs data mapper is the only piece read from applicationComponent.
     */
    fun newSwitchClub(): SwitchClub {
        val instance = SwitchClub()
        instance.clubFeatureRepository = newClubFeatureRepository()
        instance.clubRepository = newClubRepository()
        instance.customHomeScreenSettingsRepository = newCustomHomeScreenSettingsRepository()
        instance.clubPrefsDataMapper = applicationComponent.getClubPrefsDataMapper()
        instance.clubMemberRepository = newClubMemberRepository()
        instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor()
        instance.clubMemberInteractor = newClubMemberInteractor()
        return instance
    }

    /**
     * The video mapper needs ClubFeatures, a UserDetails and the resource retriever.
     */
    fun newVideoOnDemandVideoMapper(): VideoOnDemandVideoMapper {
        val instance = VideoOnDemandVideoMapper()
        instance.clubFeatures = newClubFeatures()
        instance.userDetails = newUserDetails()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    fun newVideoOnDemandFilterInteractor(): VideoOnDemandFilterInteractor {
        val instance = VideoOnDemandFilterInteractor()
        instance.resourceRetriever = applicationComponent.getResourceRetriever()
        return instance
    }

    /**
     * Combines the video mapper with a filter interactor that needs only the resource retriever.
     */
    fun newVideoOnDemandVideoInteractor(): VideoOnDemandVideoInteractor {
        val instance = VideoOnDemandVideoInteractor()
        instance.mapper = newVideoOnDemandVideoMapper()
        instance.filterInteractor = newVideoOnDemandFilterInteractor()
        return instance
    }

    // Aliases under the names the hand-wiring views call.
    fun createAccountClubViewPresenter(): AccountClubViewPresenter = newAccountClubViewPresenter()
    /**
     * Each create* method returns exactly what its new* namesake returns, a freshly built object.
     * Changing a new* method changes its alias too, so a new factory needs both names to be
     * reachable under either.
     */
    fun createActAsUserProvider(): ActAsUserProvider = newActAsUserProvider()
    fun createActivityCalorieCalculator(): ActivityCalorieCalculator = newActivityCalorieCalculator()
    fun createActivityDataMapper(): ActivityDataMapper = newActivityDataMapper()
    fun createActivityDefinitionMapper(): ActivityDefinitionMapper = newActivityDefinitionMapper()
    fun createActivityDefinitionRepository(): ActivityDefinitionRepository = newActivityDefinitionRepository()
    fun createActivityDurationCalculator(): ActivityDurationCalculator = newActivityDurationCalculator()
    fun createActivityFactory(): ActivityFactory = newActivityFactory()
    fun createActivityInfoRepository(): ActivityInfoRepository = newActivityInfoRepository()
    fun createActivityInstructionMapper(): ActivityInstructionMapper = newActivityInstructionMapper()
    fun createActivityInstructionRepository(): ActivityInstructionRepository = newActivityInstructionRepository()
    fun createActivityMapper(): ActivityMapper = newActivityMapper()
    fun createActivityRepository(): ActivityRepository = newActivityRepository()
    fun createActivityStatisticsTotalPresenter(): ActivityStatisticsTotalPresenter = newActivityStatisticsTotalPresenter()
    fun createApiClient(): ApiClient = newApiClient()
    fun createApiErrorHandler(): ApiErrorHandler = newApiErrorHandler()
    fun createAppInformationProvider(): AppInformationProvider = newAppInformationProvider()
    fun createBecomeProController(): BecomeProController = newBecomeProController()
    /**
     * init() has already run on the returned controller, because the alias goes through
     * newBluetoothController.
     */
    fun createBluetoothController(): BluetoothController = newBluetoothController()
    fun createBodyCompositionCardPresenter(): BodyCompositionCardPresenter = newBodyCompositionCardPresenter()
    fun createBodyCompositionInteractor(): BodyCompositionInteractor = newBodyCompositionInteractor()
    fun createBodyCompositionListItemFactory(): BodyCompositionListItemFactory = newBodyCompositionListItemFactory()
    fun createBodyCompositionListItemMapper(): BodyCompositionListItemMapper = newBodyCompositionListItemMapper()
    fun createBodyMetricDefinitionMapper(): BodyMetricDefinitionMapper = newBodyMetricDefinitionMapper()
    fun createBodyMetricDefinitionRepository(): BodyMetricDefinitionRepository = newBodyMetricDefinitionRepository()
    fun createBodyMetricMapper(): BodyMetricMapper = newBodyMetricMapper()
    fun createBodyMetricRepository(): BodyMetricRepository = newBodyMetricRepository()
    fun createBodyMetricUnitSystemConverter(): BodyMetricUnitSystemConverter = newBodyMetricUnitSystemConverter()
    fun createBodyMetricValueUnitFormatter(): BodyMetricValueUnitFormatter = newBodyMetricValueUnitFormatter()
    fun createCalendarWidgetInteractor(): CalendarWidgetInteractor = newCalendarWidgetInteractor()
    fun createCalendarWidgetPresenter(): CalendarWidgetPresenter = newCalendarWidgetPresenter()
    fun createCertificateTransparencyProvider(): CertificateTransparencyProvider = newCertificateTransparencyProvider()
    fun createChallengeApiResponseParser(): ChallengeApiResponseParser = newChallengeApiResponseParser()
    fun createChallengeCardModel(): ChallengeCardModel = newChallengeCardModel()
    fun createChallengeCardPresenter(): ChallengeCardPresenter = newChallengeCardPresenter()
    fun createChallengeMapper(): ChallengeMapper = newChallengeMapper()
    fun createChallengeOverviewRetrieveInteractor(): ChallengeOverviewRetrieveInteractor = newChallengeOverviewRetrieveInteractor()
    fun createChallengeRequester(): ChallengeRequester = newChallengeRequester()
    fun createChallengesApiResponseParser(): ChallengesApiResponseParser = newChallengesApiResponseParser()
    fun createClientAddressPresenter(): ClientAddressPresenter = newClientAddressPresenter()
    fun createClientBankInfoPresenter(): ClientBankInfoPresenter = newClientBankInfoPresenter()
    fun createClientInfoCardPresenter(): ClientInfoCardPresenter = newClientInfoCardPresenter()
    fun createClubFeatureMapper(): ClubFeatureMapper = newClubFeatureMapper()
    fun createClubFeatureRepository(): ClubFeatureRepository = newClubFeatureRepository()
    fun createClubFeatures(): ClubFeatures = newClubFeatures()
    fun createClubGoalMapper(): ClubGoalMapper = newClubGoalMapper()
    fun createClubGoalRepository(): ClubGoalRepository = newClubGoalRepository()
    fun createClubMapper(): ClubMapper = newClubMapper()
    fun createClubMemberCoachesRequester(): ClubMemberCoachesRequester = newClubMemberCoachesRequester()
    fun createClubMemberDataMapper(): ClubMemberDataMapper = newClubMemberDataMapper()
    fun createClubMemberInteractor(): ClubMemberInteractor = newClubMemberInteractor()
    fun createClubMemberMapper(): ClubMemberMapper = newClubMemberMapper()
    fun createClubMemberRepository(): ClubMemberRepository = newClubMemberRepository()
    fun createClubRepository(): ClubRepository = newClubRepository()
    fun createClubSubscribedContentMapper(): ClubSubscribedContentMapper = newClubSubscribedContentMapper()
    fun createCoachApiClient(): CoachApiClient = newCoachApiClient()
    fun createCoachClientDataMapper(): CoachClientDataMapper = newCoachClientDataMapper()
    fun createCoachClientDisconnectInteractor(): CoachClientDisconnectInteractor = newCoachClientDisconnectInteractor()
    fun createCoachClientMapper(): CoachClientMapper = newCoachClientMapper()
    fun createCoachClientRepository(): CoachClientRepository = newCoachClientRepository()
    fun createCoachDetailsBus(): CoachDetailsBus = newCoachDetailsBus()
    fun createColorFilterFactory(): ColorFilterFactory = newColorFilterFactory()
    fun createCommunityComposeItemPresenter(): CommunityComposeItemPresenter = newCommunityComposeItemPresenter()
    fun createConfirmationTextFactory(): ConfirmationTextFactory = newConfirmationTextFactory()
    fun createConnectDisconnectWithCoachCardPresenter(): ConnectDisconnectWithCoachCardPresenter = newConnectDisconnectWithCoachCardPresenter()
    fun createConnectionOverviewModel(): ConnectionOverviewModel = newConnectionOverviewModel()
    fun createCustomHomeScreenSettingsMapper(): CustomHomeScreenSettingsMapper = newCustomHomeScreenSettingsMapper()
    fun createCustomHomeScreenSettingsRepository(): CustomHomeScreenSettingsRepository = newCustomHomeScreenSettingsRepository()
    fun createDateFormatter(): DateFormatter = newDateFormatter()
    fun createDeeplinkBus(): DeeplinkBus = newDeeplinkBus()
    fun createDeeplinkHandler(): DeeplinkHandler = newDeeplinkHandler()
    fun createDevicesConnectionsViewPresenter(): DevicesConnectionsViewPresenter = newDevicesConnectionsViewPresenter()
    fun createDialogFactory(): DialogFactory = newDialogFactory()
    fun createDiaryActivityItemRepository(): DiaryActivityItemRepository = newDiaryActivityItemRepository()
    fun createDiaryDayInfoMapper(): DiaryDayInfoMapper = newDiaryDayInfoMapper()
    fun createDiaryEventItemInteractor(): DiaryEventItemInteractor = newDiaryEventItemInteractor()
    fun createDiaryEventItemMapper(): DiaryEventItemMapper = newDiaryEventItemMapper()
    fun createDiaryVideoOnDemandItemInteractor(): DiaryVideoOnDemandItemInteractor = newDiaryVideoOnDemandItemInteractor()
    fun createDisconnectClientCardPresenter(): DisconnectClientCardPresenter = newDisconnectClientCardPresenter()
    fun createDistanceConverter(): DistanceConverter = newDistanceConverter()
    fun createDurationFormatter(): DurationFormatter = newDurationFormatter()
    fun createExternalActionHandler(): ExternalActionHandler = newExternalActionHandler()
    fun createFirebaseAnalyticsInteractor(): FirebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor()
    fun createFoodAppNavigator(): FoodAppNavigator = newFoodAppNavigator()
    fun createGoalRetrieveInteractor(): GoalRetrieveInteractor = newGoalRetrieveInteractor()
    fun createGoogleFit(): GoogleFit = newGoogleFit()
    fun createGoogleFitConnectionOverviewModel(): GoogleFitConnectionOverviewModel = newGoogleFitConnectionOverviewModel()
    fun createHistoryCardBus(): HistoryCardBus = newHistoryCardBus()
    fun createHistoryCardMapper(): HistoryCardMapper = newHistoryCardMapper()
    fun createHistoryCardModel(): HistoryCardModel = newHistoryCardModel()
    fun createHistoryCardPresenter(): HistoryCardPresenter = newHistoryCardPresenter()
    fun createHistoryCardRepository(): HistoryCardRepository = newHistoryCardRepository()
    fun createIbanValidationRequester(): IbanValidationRequester = newIbanValidationRequester()
    fun createImageLoader(): ImageLoader = newImageLoader()
    fun createLengthConverter(): LengthConverter = newLengthConverter()
    fun createMedicalInfoDataMapper(): MedicalInfoDataMapper = newMedicalInfoDataMapper()
    fun createMedicalInfoFactory(): MedicalInfoFactory = newMedicalInfoFactory()
    fun createMedicalInfoMapper(): MedicalInfoMapper = newMedicalInfoMapper()
    fun createMedicalInfoModel(): MedicalInfoModel = newMedicalInfoModel()
    fun createMedicalInfoPresenter(): MedicalInfoPresenter = newMedicalInfoPresenter()
    fun createMedicalInfoRepository(): MedicalInfoRepository = newMedicalInfoRepository()
    fun createMemberPermissionsRepository(): MemberPermissionsRepository = newMemberPermissionsRepository()
    fun createMessageMapper(): MessageMapper = newMessageMapper()
    fun createMessageRequester(): MessageRequester = newMessageRequester()
    fun createMicroservicesRetrofitFactory(): MicroservicesRetrofitFactory = newMicroservicesRetrofitFactory()
    fun createMonolithRetrofitFactory(): MonolithRetrofitFactory = newMonolithRetrofitFactory()
    fun createNavigator(): Navigator = newNavigator()
    fun createNavigatorVideoOnDemand(): NavigatorVideoOnDemand = newNavigatorVideoOnDemand()
    fun createNeoHealthConnectionOverviewModel(): NeoHealthConnectionOverviewModel = newNeoHealthConnectionOverviewModel()
    fun createNeoHealthGo(): NeoHealthGo = newNeoHealthGo()
    fun createNeoHealthGoCommandFactory(): NeoHealthGoCommandFactory = newNeoHealthGoCommandFactory()
    fun createNeoHealthGoController(): NeoHealthGoController = newNeoHealthGoController()
    fun createNeoHealthOne(): NeoHealthOne = newNeoHealthOne()
    fun createNeoHealthOneCommandFactory(): NeoHealthOneCommandFactory = newNeoHealthOneCommandFactory()
    fun createNeoHealthOneController(): NeoHealthOneController = newNeoHealthOneController()
    fun createNeoHealthOnyx(): NeoHealthOnyx = newNeoHealthOnyx()
    fun createNeoHealthOnyxController(): NeoHealthOnyxController = newNeoHealthOnyxController()
    fun createNeoHealthOnyxMeasurementBus(): NeoHealthOnyxMeasurementBus = newNeoHealthOnyxMeasurementBus()
    fun createNeoHealthPulse(): NeoHealthPulse = newNeoHealthPulse()
    fun createNeoHealthPulseController(): NeoHealthPulseController = newNeoHealthPulseController()
    fun createNetworkDetector(): NetworkDetector = newNetworkDetector()
    fun createPieChartItemMapper(): PieChartItemMapper = newPieChartItemMapper()
    fun createReportPresenter(): ReportPresenter = newReportPresenter()
    fun createRetrofitApiClient(): RetrofitApiClient = newRetrofitApiClient()
    fun createRunBeforeEachApiRequest(): RunBeforeEachApiRequest = newRunBeforeEachApiRequest()
    fun createSocialUpdateApiResponseParser(): SocialUpdateApiResponseParser = newSocialUpdateApiResponseParser()
    fun createSocialUpdateDetailApiResponseParser(): SocialUpdateDetailApiResponseParser = newSocialUpdateDetailApiResponseParser()
    fun createSocialUpdateMapper(): SocialUpdateMapper = newSocialUpdateMapper()
    fun createSocialUpdateRequester(): SocialUpdateRequester = newSocialUpdateRequester()
    fun createStreamItemBasePresenter(): StreamItemBasePresenter = newStreamItemBasePresenter()
    fun createStreamItemLikeInteractor(): StreamItemLikeInteractor = newStreamItemLikeInteractor()
    fun createStreamItemLikersInteractor(): StreamItemLikersInteractor = newStreamItemLikersInteractor()
    fun createSwitchClub(): SwitchClub = newSwitchClub()
    fun createTestAccountProvider(): TestAccountProvider = newTestAccountProvider()
    fun createTrainingSettingsDisplayDensityInteractor(): TrainingSettingsDisplayDensityInteractor = newTrainingSettingsDisplayDensityInteractor()
    fun createUserCompactApiResponseParser(): UserCompactApiResponseParser = newUserCompactApiResponseParser()
    fun createUserCompactMapper(): UserCompactMapper = newUserCompactMapper()
    fun createUserCredentialsProvider(): UserCredentialsProvider = newUserCredentialsProvider()
    /**
     * Returns a new UserDetails on each call, never one that was handed to a view injected
     * earlier.
     */
    fun createUserDetails(): UserDetails = newUserDetails()
    fun createUserProfilePacketFactory(): UserProfilePacketFactory = newUserProfilePacketFactory()
    fun createUserSettingsPrefsDataMapper(): UserSettingsPrefsDataMapper = newUserSettingsPrefsDataMapper()
    fun createVideoOnDemandFilterInteractor(): VideoOnDemandFilterInteractor = newVideoOnDemandFilterInteractor()
    fun createVideoOnDemandVideoInteractor(): VideoOnDemandVideoInteractor = newVideoOnDemandVideoInteractor()
    fun createVideoOnDemandVideoMapper(): VideoOnDemandVideoMapper = newVideoOnDemandVideoMapper()
    fun createWeightConverter(): WeightConverter = newWeightConverter()
    // END generated injection

    companion object {
        // @JvmStatic lets Java call DaggerFitnessViewComponent.builder() without going through
        // Companion.
        @JvmStatic
        fun builder() = Builder()
    }

    /**
     * Null-checking twin of newImageLoader. If applicationContext() is null it throws before the
     * loader exists; if platformUrl() is null it throws after construction but before the URL is
     * assigned.
     */
    fun imageLoader(): ImageLoader {
        val context = applicationComponent.applicationContext()
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        val loader = ImageLoader(context)
        val url = applicationComponent.platformUrl()
        Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable component method")
        loader.platformUrl = url
        return loader
    }

    /**
     * Builds the same graph as newMonolithRetrofitFactory, but inline. The URL, the resource
     * retriever and the context are each null-checked. The context is checked last, after every
     * provider is wired, so a null context throws away a fully built factory.
     */
    fun monolithRetrofitFactory(): MonolithRetrofitFactory {
        val factory = MonolithRetrofitFactory()
        val url = applicationComponent.platformUrl()
        Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable component method")
        factory.platformUrl = url
        factory.userCredentialsProvider = userCredentialsProvider()
        factory.actAsUserProvider = ActAsUserProvider()
        val provider = TestAccountProvider()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        provider.resourceRetriever = retriever
        factory.testAccountProvider = provider
        factory.certificateTransparencyProvider = CertificateTransparencyProvider()
        factory.appInformationProvider = AppInformationProvider()
        val request = RunBeforeEachApiRequest()
        request.analyticsInteractor = firebaseAnalyticsInteractor()
        request.userDetails = userDetails()
        factory.runBeforeEachApiRequest = request
        val context = applicationComponent.context()
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        factory.context = context
        return factory
    }

    /**
     * The resource retriever is checked before the error handler is attached; the handler itself
     * is constructed directly.
     */
    fun apiClient(): ApiClient {
        val client = ApiClient()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        client.resourceRetriever = retriever
        client.errorHandler = ApiErrorHandler()
        return client
    }

    /**
     * Null-checking twin of newUserDetails. Both produce a UserDetails with context, resource
     * retriever and a new WeightConverter; this one throws when either applicationComponent value
     * is null.
     */
    fun userDetails(): UserDetails {
        val userDetails2 = UserDetails()
        val context = applicationComponent.context()
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        userDetails2.context = context
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        userDetails2.resourceRetriever = retriever
        userDetails2.weightConverter = WeightConverter()
        return userDetails2
    }

    /**
     * The user details are built before the context is checked, so a null context throws only
     * after that work.
     */
    fun userCredentialsProvider(): UserCredentialsProvider {
        val userCredentialsProvider = UserCredentialsProvider()
        userCredentialsProvider.userDetails = userDetails()
        val context = applicationComponent.context()
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        userCredentialsProvider.context = context
        return userCredentialsProvider
    }

    /**
     * Assembles the requester inline. The UserProfileMapper gets its UserDetails before it is
     * assigned, and the requester's API client comes from the null-checking apiClient().
     */
    fun userProfileRequester(): UserProfileRequester {
        val requester = UserProfileRequester()
        requester.apiClient = apiClient()
        requester.apiResponseParser = UserProfileApiResponseParser()
        val mapper = UserProfileMapper()
        mapper.userDetails = userDetails()
        requester.mapper = mapper
        requester.userCompactApiResponseParser = UserCompactApiResponseParser()
        requester.userCompactMapper = UserCompactMapper()
        requester.userDetails = newUserDetails()  // dgen: unset by the hand-written wiring
        return requester
    }

    /**
     * Same five-UserDetails graph as newFirebaseAnalyticsInteractor, but the application context
     * is checked before the interactor is constructed.
     */
    fun firebaseAnalyticsInteractor(): FirebaseAnalyticsInteractor {
        val context = applicationComponent.applicationContext()
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        val interactor = FirebaseAnalyticsInteractor(context)
        interactor.userDetails = userDetails()
        interactor.clubFeatures = clubFeatures()
        interactor.goalRetrieveInteractor = goalRetrieveInteractor()
        return interactor
    }

    /**
     * Reads applicationContext() here, while newClubFeatures reads getContext(); the two paths use
     * different applicationComponent accessors for the ClubFeatures context.
     */
    fun clubFeatures(): ClubFeatures {
        val clubFeatures2 = ClubFeatures()
        val context = applicationComponent.applicationContext()
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        clubFeatures2.context = context
        clubFeatures2.userDetails = userDetails()
        return clubFeatures2
    }

    /**
     * Each of the three units is checked in order, velocity, then distance, then weight; the first
     * null one throws.
     */
    fun activityMapper(): ActivityMapper {
        val mapper = ActivityMapper()
        val unit = applicationComponent.velocityUnit()
        Preconditions.checkNotNull(unit, "Cannot return null from a non-@Nullable component method")
        mapper.velocityUnit = unit
        val unit1 = applicationComponent.distanceUnit()
        Preconditions.checkNotNull(unit1, "Cannot return null from a non-@Nullable component method")
        mapper.distanceUnit = unit1
        val unit2 = applicationComponent.weightUnit()
        Preconditions.checkNotNull(unit2, "Cannot return null from a non-@Nullable component method")
        mapper.weightUnit = unit2
        return mapper
    }

    fun activityRepository(): ActivityRepository {
        val repository = ActivityRepository()
        repository.mapper = activityMapper()
        return repository
    }

    /**
     * The definition mapper is built inline with its own UserDetails.
     */
    fun activityDefinitionRepository(): ActivityDefinitionRepository {
        val repository = ActivityDefinitionRepository()
        val mapper = ActivityDefinitionMapper()
        mapper.userDetails = userDetails()
        repository.mapper = mapper
        return repository
    }

    /**
     * Same four fields as newNeoHealthOnyx, with the package manager and resource retriever
     * null-checked.
     */
    fun neoHealthOnyx(): NeoHealthOnyx {
        val onyx = NeoHealthOnyx()
        onyx.clubFeatures = clubFeatures()
        val manager = applicationComponent.packageManager()
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method")
        onyx.packageManager = manager
        onyx.userDetails = userDetails()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        onyx.resourceRetriever = retriever
        return onyx
    }

    /**
     * Builds the goal repository inline; its mapper and the repository each receive a separate
     * UserDetails.
     */
    fun goalRetrieveInteractor(): GoalRetrieveInteractor {
        val interactor = GoalRetrieveInteractor()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        interactor.resourceRetriever = retriever
        val repository = ClubGoalRepository()
        val mapper = ClubGoalMapper()
        mapper.userDetails = userDetails()
        repository.mapper = mapper
        repository.userDetails = userDetails()
        interactor.clubGoalRepository = repository
        interactor.clubFeatures = clubFeatures()
        return interactor
    }

    /**
     * The activity from viewModule is not checked here; the accent color, resource retriever and
     * both units are, in that order.
     */
    fun dialogFactory(): DialogFactory {
        val factory = DialogFactory()
        factory.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        factory.accentColor = color
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        factory.resourceRetriever = retriever
        val unit = applicationComponent.velocityUnit()
        Preconditions.checkNotNull(unit, "Cannot return null from a non-@Nullable component method")
        factory.velocityUnit = unit
        val unit1 = applicationComponent.distanceUnit()
        Preconditions.checkNotNull(unit1, "Cannot return null from a non-@Nullable component method")
        factory.distanceUnit = unit1
        return factory
    }

    fun externalActionHandler(): ExternalActionHandler {
        val handler = ExternalActionHandler()
        val context = applicationComponent.context()
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        handler.context = context
        // Throws if primaryColor() returns null, even though the handler stores no color, so this
        // method depends on that value being present.
        Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method")
        handler.analyticsInteractor = firebaseAnalyticsInteractor()
        return handler
    }

    /**
     * Inline version of newNavigator that produces the same ten UserDetails: one here, five
     * through externalActionHandler(), one in the definition repository, one on the activity
     * factory, one in the calorie calculator and one on the display-density interactor.
     */
    fun navigator(): Navigator {
        val navigator = Navigator()
        navigator.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        navigator.userDetails = userDetails()
        navigator.externalActionHandler = externalActionHandler()
        // A second primaryColor() check, run after externalActionHandler() has already performed
        // one.
        Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method")
        val displayDensityInteractor = TrainingSettingsDisplayDensityInteractor()
        val activityFactory = ActivityFactory()
        activityFactory.definitionRepository = activityDefinitionRepository()
        activityFactory.activityRepository = activityRepository()
        val unit = applicationComponent.velocityUnit()
        Preconditions.checkNotNull(unit, "Cannot return null from a non-@Nullable component method")
        activityFactory.velocityUnit = unit
        val unit1 = applicationComponent.distanceUnit()
        Preconditions.checkNotNull(unit1, "Cannot return null from a non-@Nullable component method")
        activityFactory.distanceUnit = unit1
        val unit2 = applicationComponent.weightUnit()
        Preconditions.checkNotNull(unit2, "Cannot return null from a non-@Nullable component method")
        activityFactory.weightUnit = unit2
        activityFactory.userDetails = userDetails()
        val calculator = ActivityCalorieCalculator()
        calculator.userDetails = userDetails()
        calculator.weightConverter = WeightConverter()
        calculator.durationCalculator = ActivityDurationCalculator()
        activityFactory.activityCalorieCalculator = calculator
        activityFactory.activityDurationCalculator = ActivityDurationCalculator()
        displayDensityInteractor.activityFactory = activityFactory
        displayDensityInteractor.userDetails = userDetails()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        displayDensityInteractor.resourceRetriever = retriever
        navigator.displayDensityInteractor = displayDensityInteractor
        val videoOnDemandNavigator = NavigatorVideoOnDemand()
        videoOnDemandNavigator.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        navigator.videoOnDemandNavigator = videoOnDemandNavigator
        FirebaseRemoteConfigInteractor()
        return navigator
    }

    /**
     * The context comes from viewModule here, and the API client from retrofitApiClient(), which
     * builds both Retrofit factories.
     */
    fun reportPresenter(): ReportPresenter {
        val presenter = ReportPresenter()
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        presenter.context = ViewModule_ProvidesContextFactory.providesContext(viewModule)
        presenter.dialogFactory = dialogFactory()
        presenter.apiClient = retrofitApiClient()
        return presenter
    }

    /**
     * Unchecked apart from what userDetails() itself checks.
     */
    fun distanceConverter(): DistanceConverter {
        val converter = DistanceConverter()
        converter.userDetails = userDetails()
        return converter
    }

    // Named as NutritionPlanCard reads them.
    fun applicationComponent(): ApplicationComponent = applicationComponent
    /**
     * Builds a NutritionPlanCardPresenter in one expression: the lifecycle from viewModule via
     * provideLifecycle(), a FoodAppNavigator from the null-checking path, a FoodPlanRepository
     * whose mapper is set inside apply, and a resource retriever read without a check.
     */
    fun nutritionPlanPresenter() = velrato.android.virtuagym.presentation.widget.card.nutrition.plan.presenter.NutritionPlanCardPresenter().also {
        it.lifecycle = provideLifecycle(); it.userDetails = userDetails(); it.foodAppNavigator = foodAppNavigator()
        it.foodPlanRepository = velrato.android.common.domain.db.foodplan.FoodPlanRepository().apply { mapper = velrato.android.common.domain.model.foodplan.FoodPlanMapper() }
        it.dateFormatter = newDateFormatter(); it.resourceRetriever = resourceRetriever() }

    // Named as StatisticsCard reads them.
    fun getAccentColor() = applicationComponent.accentColor()
    /**
     * Calls the provider helper each time. Whether it returns the same Lifecycle on every call is
     * up to ViewModule.
     */
    fun provideLifecycle() = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
    /**
     * Passes the application component's distance unit through unchecked.
     */
    fun getDistanceUnit() = applicationComponent.getDistanceUnit()
    fun getDistanceConverter() = distanceConverter()
    fun resourceRetriever() = applicationComponent.resourceRetriever()

    /**
     * The plan definition mapper needs an ActivityMapper and the checked resource retriever.
     */
    fun planDefinitionMapper(): PlanDefinitionMapper {
        val mapper = PlanDefinitionMapper()
        mapper.activityMapper = activityMapper()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        mapper.resourceRetriever = retriever
        return mapper
    }

    /**
     * Combines the plan definition mapper with an ActivityDataMapper from the new* family.
     */
    fun planDefinitionDataMapper(): velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper =
        velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper().also {
            it.planDefinitionMapper = planDefinitionMapper(); it.activityDataMapper = newActivityDataMapper() }

    /**
     * Same fields as newMessageRequester, but its ApiClient and RetrofitApiClient come from the
     * null-checking factories.
     */
    fun messageRequester(): MessageRequester {
        val requester = MessageRequester()
        requester.apiClient = apiClient()
        requester.messageMapper = MessageMapper()
        requester.userCompactParser = UserCompactApiResponseParser()
        requester.userCompactMapper = UserCompactMapper()
        requester.retrofitApiClient = retrofitApiClient()
        requester.userDetails = userDetails()
        return requester
    }

    /**
     * Builds the microservices factory inline and the monolith factory through
     * monolithRetrofitFactory(). Each gets its own UserCredentialsProvider,
     * CertificateTransparencyProvider, AppInformationProvider and RunBeforeEachApiRequest, so one
     * client carries two FirebaseAnalyticsInteractor objects.
     */
    fun retrofitApiClient(): RetrofitApiClient {
        val client = RetrofitApiClient()
        val factory = MicroservicesRetrofitFactory()
        factory.userDetails = userDetails()
        val context = applicationComponent.context()
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        factory.context = context
        factory.userCredentialsProvider = userCredentialsProvider()
        factory.certificateTransparencyProvider = CertificateTransparencyProvider()
        factory.appInformationProvider = AppInformationProvider()
        val request = RunBeforeEachApiRequest()
        request.analyticsInteractor = firebaseAnalyticsInteractor()
        request.userDetails = userDetails()
        factory.runBeforeEachApiRequest = request
        client.microservicesRetrofitFactory = factory
        client.monolithRetrofitFactory = monolithRetrofitFactory()
        return client
    }

    /**
     * likeInteractor and likersInteractor each get their own MessageRequester and
     * SocialUpdateRequester, so one presenter holds two of each, and each MessageRequester brings
     * its own RetrofitApiClient.
     */
    fun streamItemBasePresenter(): StreamItemBasePresenter {
        val presenter = StreamItemBasePresenter()
        presenter.navigator = navigator()
        val likeInteractor = StreamItemLikeInteractor()
        likeInteractor.messageRequester = messageRequester()
        likeInteractor.socialUpdateRequester = socialUpdateRequester()
        presenter.likeInteractor = likeInteractor
        val likersInteractor = StreamItemLikersInteractor()
        likersInteractor.userDetails = userDetails()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        likersInteractor.resourceRetriever = retriever
        likersInteractor.socialUpdateRequester = socialUpdateRequester()
        likersInteractor.messageRequester = messageRequester()
        presenter.likersInteractor = likersInteractor
        return presenter
    }

    /**
     * Only the ApiClient path is null-checked; the parsers and mappers have no dependencies.
     */
    fun socialUpdateRequester(): SocialUpdateRequester {
        val requester = SocialUpdateRequester()
        requester.apiClient = apiClient()
        requester.socialUpdateParser = SocialUpdateApiResponseParser()
        requester.socialUpdateDetailParser = SocialUpdateDetailApiResponseParser()
        requester.socialUpdateMapper = SocialUpdateMapper()
        requester.userCompactParser = UserCompactApiResponseParser()
        requester.userCompactMapper = UserCompactMapper()
        return requester
    }

    /**
     * Mirrors newChallengeRequester, with apiClient() supplying the checked client.
     */
    fun challengeRequester(): ChallengeRequester {
        val requester = ChallengeRequester()
        requester.apiClient = apiClient()
        requester.challengeMapper = ChallengeMapper()
        requester.challengeApiResponseParser = ChallengeApiResponseParser()
        requester.challengesApiResponseParser = ChallengesApiResponseParser()
        return requester
    }

    /**
     * The DiaryDayInfoMapper gets the checked resource retriever before it is attached to the
     * repository.
     */
    fun diaryActivityItemRepository(): DiaryActivityItemRepository {
        val repository = DiaryActivityItemRepository()
        val mapper = DiaryDayInfoMapper()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        mapper.resourceRetriever = retriever
        repository.mapper = mapper
        repository.userDetails = userDetails()
        return repository
    }

    /**
     * Activity data are mapped through an ActivityDataMapper wrapping activityMapper(), so a null
     * unit throws here.
     */
    fun diaryEventItemInteractor(): DiaryEventItemInteractor {
        val interactor = DiaryEventItemInteractor()
        interactor.mapper = DiaryEventItemMapper()
        interactor.userDetails = userDetails()
        activityRepository()
        val mapper = ActivityDataMapper()
        mapper.activityMapper = activityMapper()
        interactor.activityDataMapper = mapper
        return interactor
    }

    fun bodyMetricMapper(): BodyMetricMapper {
        val mapper = BodyMetricMapper()
        mapper.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter()
        return mapper
    }

    /**
     * distanceConverter() adds a UserDetails on top of the converter's own, so each converter
     * carries two.
     */
    fun bodyMetricUnitSystemConverter(): BodyMetricUnitSystemConverter {
        val converter = BodyMetricUnitSystemConverter()
        converter.weightConverter = WeightConverter()
        converter.lengthConverter = LengthConverter()
        converter.distanceConverter = distanceConverter()
        converter.repository = bodyMetricDefinitionRepository()
        converter.userDetails = userDetails()
        return converter
    }

    /**
     * The repository's mapper is a BodyMetricMapper holding its own unit system converter.
     */
    fun bodyMetricRepository(): BodyMetricRepository {
        val repository = BodyMetricRepository()
        repository.mapper = bodyMetricMapper()
        return repository
    }

    /**
     * The database comes from sqliteDatabase() and is null-checked; it is the only field this
     * method sets on the mapper.
     */
    fun bodyMetricDataMapper(): BodyMetricDataMapper {
        val mapper = BodyMetricDataMapper()
        val database = applicationComponent.sqliteDatabase()
        Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable component method")
        mapper.database = database
        bodyMetricMapper()
        userDetails()
        return mapper
    }

    /**
     * The club mapper gets both sub-mappers before it is assigned to the repository.
     */
    fun clubRepository(): ClubRepository {
        val repository = ClubRepository()
        val mapper = ClubMapper()
        mapper.clubFeatureMapper = ClubFeatureMapper()
        val subscribedContentMapper = ClubSubscribedContentMapper()
        userDetails()
        mapper.clubSubscribedContentMapper = subscribedContentMapper
        repository.clubMapper = mapper
        return repository
    }

    /**
     * The formatter pairs durationFormatter() with its own unit system converter.
     */
    fun bodyMetricValueUnitFormatter(): BodyMetricValueUnitFormatter {
        val formatter = BodyMetricValueUnitFormatter()
        formatter.durationFormatter = durationFormatter()
        formatter.unitSystemConverter = bodyMetricUnitSystemConverter()
        return formatter
    }

    /**
     * The definition mapper is built directly, with no dependencies.
     */
    fun bodyMetricDefinitionRepository(): BodyMetricDefinitionRepository {
        val repository = BodyMetricDefinitionRepository()
        repository.mapper = BodyMetricDefinitionMapper()
        return repository
    }

    /**
     * Same fields as newDeeplinkHandler, drawn from the null-checking factories. The context is
     * checked only after navigator(), foodAppNavigator() and externalActionHandler() have been
     * built.
     */
    fun deeplinkHandler(): DeeplinkHandler {
        val handler = DeeplinkHandler()
        handler.navigator = navigator()
        handler.foodAppNavigator = foodAppNavigator()
        handler.externalActionHandler = externalActionHandler()
        val context = applicationComponent.context()
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method")
        handler.context = context
        handler.deeplinkBus = DeeplinkBus()
        handler.clubFeatures = clubFeatures()
        handler.userDetails = userDetails()
        return handler
    }

    /**
     * coachApiClient() builds a complete MonolithRetrofitFactory graph for every requester; the
     * credit and history mappers are constructed directly.
     */
    fun clubMemberCreditApiRequester(): ClubMemberCreditApiRequester {
        val requester = ClubMemberCreditApiRequester()
        requester.apiClient = apiClient()
        requester.mapper = ClubMemberCreditMapper()
        requester.historyItemMapper = ClubMemberCreditHistoryItemMapper()
        requester.coachApiClient = coachApiClient()
        return requester
    }

    /**
     * Maps with a CurrentWorkoutPlanMapper configured only with the resource retriever.
     */
    fun workoutHistoryItemRepository(): WorkoutHistoryItemRepository {
        val repository = WorkoutHistoryItemRepository()
        val mapper = CurrentWorkoutPlanMapper()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        mapper.resourceRetriever = retriever
        repository.mapper = mapper
        return repository
    }

    /**
     * The filter interactor is fully wired before it is attached; the mapper comes from
     * videoOnDemandVideoMapper().
     */
    fun videoOnDemandVideoInteractor(): VideoOnDemandVideoInteractor {
        val interactor = VideoOnDemandVideoInteractor()
        val filterInteractor = VideoOnDemandFilterInteractor()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        filterInteractor.resourceRetriever = retriever
        interactor.filterInteractor = filterInteractor
        interactor.mapper = videoOnDemandVideoMapper()
        return interactor
    }

    /**
     * Same three fields as newVideoOnDemandVideoMapper, with the resource retriever checked.
     */
    fun videoOnDemandVideoMapper(): VideoOnDemandVideoMapper {
        val mapper = VideoOnDemandVideoMapper()
        mapper.clubFeatures = clubFeatures()
        mapper.userDetails = userDetails()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        mapper.resourceRetriever = retriever
        return mapper
    }

    /**
     * The navigator is assigned before the activity; both activity values come from viewModule
     * through separate provider calls.
     */
    fun foodAppNavigator(): FoodAppNavigator {
        val appNavigator = FoodAppNavigator()
        appNavigator.externalActionHandler = externalActionHandler()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        appNavigator.resourceRetriever = retriever
        dialogFactory()
        appNavigator.navigator = navigator()
        appNavigator.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        appNavigator.becomeProController = becomeProController()
        return appNavigator
    }

    /**
     * The controller's dialog factory and user details come from the null-checking factories.
     */
    fun becomeProController(): BecomeProController {
        val controller = BecomeProController()
        ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        controller.resourceRetriever = retriever
        controller.dialogFactory = dialogFactory()
        controller.userDetails = userDetails()
        return controller
    }

    /**
     * A null accent color throws before the field is touched, leaving the view's previous
     * accentColor in place.
     */
    override fun injectBrandAwareEditText(view: BrandAwareEditText) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * The rounded, raised and flat buttons and the FAB below all follow the same rule: null-check
     * the accent color, then assign it.
     */
    override fun injectBrandAwareRoundedButton(view: BrandAwareRoundedButton) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    override fun injectBrandAwareRaisedButton(view: BrandAwareRaisedButton) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    override fun injectBrandAwareFlatButton(view: BrandAwareFlatButton) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    override fun injectBrandAwareFab(view: BrandAwareFab) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * Reads getAccentColor() without a check, unlike the checked buttons above.
     */
    override fun injectBrandAwareTextView(view: BrandAwareTextView) {
        view.accentColor = applicationComponent.getAccentColor()
    }

    /**
     * The primary color is checked and assigned before the dimension converter is read. If the
     * converter is null, the bar keeps the new color but gets no converter.
     */
    override fun injectSearchBar(searchBar: SearchBar) {
        val color = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        searchBar.primaryColor = color
        val converter = applicationComponent.dimensionConverter()
        Preconditions.checkNotNull(converter, "Cannot return null from a non-@Nullable component method")
        searchBar.dimensionConverter = converter
    }

    /**
     * The refresh indicator only needs the checked accent color.
     */
    override fun injectBrandAwareSwipeRefreshLayout(view: BrandAwareSwipeRefreshLayout) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * The empty-state view only needs the checked primary color.
     */
    override fun injectNoContentView(view: NoContentView) {
        val color = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.primaryColor = color
    }

    /**
     * The primary color is checked first. A null there leaves both fields unassigned, while a null
     * accent color leaves only primaryColor set.
     */
    override fun injectBrandAwareToolbar(view: BrandAwareToolbar) {
        val color = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.primaryColor = color
        val color1 = applicationComponent.accentColor()
        Preconditions.checkNotNull(color1, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color1
    }

    override fun injectBrandAwareSwitch(view: BrandAwareSwitch) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * Accent is assigned before primary, so a null primary color leaves the view with its new
     * accent color but the old primary color.
     */
    override fun injectBrandAwareImageView(view: BrandAwareImageView) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
        val color1 = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color1, "Cannot return null from a non-@Nullable component method")
        view.primaryColor = color1
    }

    override fun injectBrandAwareCheckBox(view: BrandAwareCheckBox) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * The field gets a DialogFactory whose activity comes from viewModule.
     */
    override fun injectRoundedCornersInputEditText(view: RoundedCornersInputEditText) {
        view.dialogFactory = dialogFactory()
    }

    /**
     * DateFormatter is built directly. bodyMetricValueUnitFormatter() brings its own
     * DurationFormatter and BodyMetricUnitSystemConverter.
     */
    override fun injectProgressDetailListItemDelegateAdapterViewHolder(holder: ProgressDetailListItemDelegateAdapter.ViewHolder) {
        holder.dateFormatter = DateFormatter()
        holder.bodyMetricValueUnitFormatter = bodyMetricValueUnitFormatter()
    }

    /**
     * The chart's y-axis formatter and the delta formatter each get a separate DurationFormatter.
     * The holder ends up with three BodyMetricUnitSystemConverter objects: one in
     * valueUnitFormatter, one in deltaValueFormatter and one in its own field.
     */
    override fun injectProgressDetailGraphItemDelegateAdapterViewHolder(holder: ProgressDetailGraphItemDelegateAdapter.ViewHolder) {
        val chartYAxisDurationFormatter = ChartYAxisDurationFormatter()
        chartYAxisDurationFormatter.durationFormatter = durationFormatter()
        holder.chartYAxisDurationFormatter = chartYAxisDurationFormatter
        holder.valueUnitFormatter = bodyMetricValueUnitFormatter()
        val deltaValueFormatter = DeltaValueFormatter()
        deltaValueFormatter.durationFormatter = durationFormatter()
        deltaValueFormatter.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter()
        holder.deltaValueFormatter = deltaValueFormatter
        holder.dateFormatter = DateFormatter()
        userDetails()
        firebaseAnalyticsInteractor()
        bodyMetricDialogPresenter()
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        holder.accentColor = color
        holder.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter()
    }

    /**
     * The presenter gets a CoachDetailsBus built right here, separate from the one that
     * newConnectDisconnectWithCoachCardPresenter builds.
     */
    override fun injectCoachProfileHeaderCard(view: CoachProfileHeaderCard) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
        val presenter = CoachProfileHeaderCardPresenter()
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)
        presenter.coachDetailsBus = CoachDetailsBus()
        view.presenter = presenter
        view.imageLoader = imageLoader()
    }

    /**
     * The toggle option only needs the checked primary color.
     */
    override fun injectBrandAwareToggleOption(view: BrandAwareToggleOption) {
        val color = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.primaryColor = color
    }

    /**
     * The method body assigns nothing, so the counter keeps whatever state it had.
     */
    override fun injectSecondsCounter(view: SecondsCounter) {
        // No members to inject.
    }

    /**
     * Action cards only need the checked accent color.
     */
    override fun injectActionCard(view: ActionCard) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * Shared by every card method that calls it, and it sets only the accent color. Any new field
     * declared on BaseCardView has to be assigned here to reach those cards.
     */
    override fun injectBaseCardView(view: BaseCardView) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * The circled character only needs the checked primary color.
     */
    override fun injectBrandAwareCircledCharacter(view: BrandAwareCircledCharacter) {
        val color = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.primaryColor = color
    }

    /**
     * Accent is assigned before primary, so a null primary color leaves the accent color set.
     */
    override fun injectBrandAwareCircle(view: BrandAwareCircle) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
        val color1 = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color1, "Cannot return null from a non-@Nullable component method")
        view.primaryColor = color1
    }

    /**
     * The accent color is assigned to the view first, so a failure later in this method leaves the
     * view with only that field set.
     */
    override fun injectProgressCard(view: ProgressCard) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color

        val progressCardPresenter = ProgressCardPresenter()
        // The presenter's lifecycle comes from viewModule; the rest of its fields are filled
        // below.
        progressCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)

        // The model carries a mapper, two repositories, a unit system converter and a UserDetails
        // before its time-frame selector is added.
        val progressCardModel = ProgressCardModel()
        progressCardModel.bodyMetricMapper = bodyMetricMapper()
        progressCardModel.definitionRepository = bodyMetricDefinitionRepository()
        progressCardModel.bodyMetricRepository = bodyMetricRepository()
        progressCardModel.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter()
        progressCardModel.userDetails = userDetails()

        val timeFrameSelector = TimeFrameSelector()
        // The time-frame factory gets the checked resource retriever before it is attached to the
        // selector.
        val timeFrameFactory = TimeFrameFactory()
        ViewModule_ProvidesContextFactory.providesContext(viewModule)
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        timeFrameFactory.resourceRetriever = retriever
        timeFrameSelector.timeFrameFactory = timeFrameFactory
        bodyMetricDataMapper()
        timeFrameSelector.bodyMetricRepository = bodyMetricRepository()
        timeFrameSelector.userDetails = userDetails()
        // Runs only after timeFrameFactory, bodyMetricRepository and userDetails have been
        // assigned, so anything it does sees those three fields set.
        TimeFrameSelector_MembersInjector.inject(timeFrameSelector)

        // The model receives the selector only after the selector has been fully injected.
        progressCardModel.timeFrameSelector = timeFrameSelector
        val retriever1 = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever1, "Cannot return null from a non-@Nullable component method")
        progressCardModel.resourceRetriever = retriever1

        // The presenter takes the model along with a value formatter and, just below, a delta
        // formatter that has its own DurationFormatter.
        progressCardPresenter.model = progressCardModel
        progressCardPresenter.bodyMetricValueUnitFormatter = bodyMetricValueUnitFormatter()

        val deltaValueFormatter = DeltaValueFormatter()
        deltaValueFormatter.durationFormatter = durationFormatter()
        deltaValueFormatter.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter()
        progressCardPresenter.deltaValueFormatter = deltaValueFormatter

        // progressModule is non-null whenever the component came from Builder.build(), which
        // supplies a default, so this NullPointerException fires only when the constructor was
        // called directly with null. navigator() is built before the check and still runs when it
        // throws.
        val module = this.progressModule
        val providedNavigator = navigator()
        if (module == null) {
            throw NullPointerException()
        }
        Preconditions.checkNotNull(providedNavigator, "Cannot return null from a non-@Nullable @Provides method")
        progressCardPresenter.navigator = providedNavigator
        // The navigator passed to the pro-navigator provider is a separate instance from the one
        // assigned just above. The presenter receives whatever that provider returns for
        // proModule.
        progressCardPresenter.proNavigator = FitnessProModule_ProvideProNavigatorFactory.provideProNavigator(proModule, navigator())
        val color1 = applicationComponent.accentColor()
        Preconditions.checkNotNull(color1, "Cannot return null from a non-@Nullable component method")
        progressCardPresenter.accentColor = color1
        userDetails()
        clubFeatures()
        // bodyMetricDialogPresenter() builds another full graph, including two dialog factories
        // and a NeoHealthOnyx.
        progressCardPresenter.bodyMetricDialogPresenter = bodyMetricDialogPresenter()

        // The bottom bar presenter is wired by hand: a NeoHealthOnyx, a Navigator, the checked
        // resource retriever and the activity from viewModule.
        val bottomBarModule = this.progressModule
        val bottomBarPresenter = FitnessProgressCardBottomBarPresenter()
        bottomBarPresenter.neoHealthOnyx = neoHealthOnyx()
        bottomBarPresenter.navigator = navigator()
        val retriever2 = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever2, "Cannot return null from a non-@Nullable component method")
        bottomBarPresenter.resourceRetriever = retriever2
        bottomBarPresenter.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        // Same rule as the earlier check: it can fire only for a directly constructed component
        // whose progressModule is null.
        if (bottomBarModule == null) {
            throw NullPointerException()
        }
        Preconditions.checkNotNull(bottomBarPresenter, "Cannot return null from a non-@Nullable @Provides method")
        progressCardPresenter.bottomBarPresenter = bottomBarPresenter

        // The view's own fields are set last, after the whole presenter graph is complete.
        view.presenter = progressCardPresenter
        view.becomeProController = becomeProController()
        view.userDetails = userDetails()
        view.clubFeatures = clubFeatures()
    }

    /**
     * Same fields as newMedicalInfoRepository: a direct mapper and coachClientRepository().
     */
    fun medicalInfoRepository(): MedicalInfoRepository {
        val repository = MedicalInfoRepository()
        repository.mapper = MedicalInfoMapper()
        repository.coachClientRepository = coachClientRepository()
        return repository
    }

    /**
     * The client repository's mapper is built directly.
     */
    fun coachClientRepository(): CoachClientRepository {
        val repository = CoachClientRepository()
        repository.mapper = CoachClientMapper()
        return repository
    }

    /**
     * Double-button cards only need the checked accent color.
     */
    override fun injectDoubleButtonActionCard(view: DoubleButtonActionCard) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * Accent color, a UserDetails and a plain WeightConverter. The fragment's converter is a
     * different object from the one inside its UserDetails.
     */
    override fun injectUserWeightDialogFragment(fragment: UserWeightDialogFragment) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        fragment.accentColor = color
        fragment.userDetails = userDetails()
        fragment.weightConverter = WeightConverter()
    }

    /**
     * The height converter is a LengthConverter built with no fields.
     */
    override fun injectUserHeightDialogFragment(fragment: UserHeightDialogFragment) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        fragment.accentColor = color
        fragment.userDetails = userDetails()
        fragment.heightConverter = LengthConverter()
    }

    /**
     * The accent color is assigned before the dimension converter is checked, so a null converter
     * leaves the color set.
     */
    override fun injectRadioGroupDialog(view: RadioGroupDialog) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
        val converter = applicationComponent.dimensionConverter()
        Preconditions.checkNotNull(converter, "Cannot return null from a non-@Nullable component method")
        view.dimensionConverter = converter
    }

    /**
     * Primary color, image loader, then dimension converter. A null converter leaves the first two
     * fields set.
     */
    override fun injectFilterEquipmentAdapterViewHolder(view: FilterEquipmentAdapter.ViewHolder) {
        val color = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.primaryColor = color
        view.imageLoader = imageLoader()
        val converter = applicationComponent.dimensionConverter()
        Preconditions.checkNotNull(converter, "Cannot return null from a non-@Nullable component method")
        view.dimensionConverter = converter
    }

    /**
     * The FAB menu only needs the checked accent color.
     */
    override fun injectBrandAwareFabMenu(view: BrandAwareFabMenu) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * Used directly by EditMaxHeartRateDialog and BLEDeviceScannerDialog, and through the
     * BrandAwareBaseDialog overload.
     */
    override fun injectBrandAwareBaseDialog(view: BrandAwareBaseDialog) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
        val converter = applicationComponent.dimensionConverter()
        Preconditions.checkNotNull(converter, "Cannot return null from a non-@Nullable component method")
        view.dimensionConverter = converter
    }

    /**
     * Content widgets only need the checked accent color.
     */
    override fun injectContentBaseWidget(view: ContentBaseWidget) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
    }

    /**
     * The picker also gets the soft keyboard controller, checked after the accent color has been
     * assigned.
     */
    override fun injectBrandAwareNumberPicker(view: BrandAwareNumberPicker) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        view.accentColor = color
        val controller = applicationComponent.softKeyboardController()
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method")
        view.softKeyboardController = controller
    }

    /**
     * Builds a FitnessBodyMetricDialogFactory that holds a NeoHealthBodyMetricDialogFactory. Both
     * take their Context from viewModule, and the NeoHealth one also takes the Activity.
     */
    fun bodyMetricDialogPresenter(): BodyMetricDialogPresenter {
        val presenter = BodyMetricDialogPresenter()
        presenter.userDetails = userDetails()
        val factory = FitnessBodyMetricDialogFactory()
        factory.context = ViewModule_ProvidesContextFactory.providesContext(viewModule)
        Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method")
        bodyMetricDataMapper()
        factory.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter()
        val neoHealthFactory = NeoHealthBodyMetricDialogFactory()
        neoHealthFactory.context = ViewModule_ProvidesContextFactory.providesContext(viewModule)
        Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method")
        bodyMetricDataMapper()
        neoHealthFactory.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter()
        neoHealthFactory.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        factory.neoHealthBodyMetricDialogFactory = neoHealthFactory
        factory.neoHealthOnyx = neoHealthOnyx()
        factory.userDetails = userDetails()
        factory.clubFeatures = clubFeatures()
        // What the presenter's bodyMetricDialogFactory ends up being is decided by the
        // FitnessProgressModule provider, given progressModule and the factory built above.
        presenter.bodyMetricDialogFactory = FitnessProgressModule_ProvidesBodyMetricDialogFactoryFactory.providesBodyMetricDialogFactory(progressModule, factory)
        presenter.bodyMetricDataMapper = bodyMetricDataMapper()
        presenter.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter()
        val bodyMetricFactory = BodyMetricFactory()
        bodyMetricFactory.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter()
        bodyMetricFactory.userDetails = userDetails()
        bodyMetricFactory.repository = bodyMetricDefinitionRepository()
        presenter.bodyMetricFactory = bodyMetricFactory
        presenter.analyticsInteractor = firebaseAnalyticsInteractor()
        // A new ProgressOverviewBus goes to each presenter; this method shares no bus instance
        // between presenters.
        presenter.progressOverviewBus = ProgressOverviewBus()
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule)  // dgen: unset by the hand-written wiring
        return presenter
    }

    /**
     * The resource retriever is checked before it is assigned.
     */
    fun durationFormatter(): DurationFormatter {
        val formatter = DurationFormatter()
        val retriever = applicationComponent.resourceRetriever()
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method")
        formatter.resourceRetriever = retriever
        return formatter
    }

    /**
     * Accent before primary, so a null primary color leaves the accent color set.
     */
    override fun injectBrandAwareRadioButtonView(instance: BrandAwareRadioButtonView) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        instance.accentColor = color
        val color1 = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color1, "Cannot return null from a non-@Nullable component method")
        instance.primaryColor = color1
    }

    /**
     * Sub-headers only need the checked primary color.
     */
    override fun injectBrandAwareSubHeaderView(instance: BrandAwareSubHeaderView) {
        val color = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        instance.primaryColor = color
    }

    /**
     * The day selector only needs the checked accent color.
     */
    override fun injectDaySelectorWidget(instance: DaySelectorWidget) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        instance.accentColor = color
    }

    /**
     * The tab layout and chip below read getAccentColor() without a check.
     */
    override fun injectBrandAwareTabLayout(view: BrandAwareTabLayout) {
        view.accentColor = applicationComponent.getAccentColor()
    }

    override fun injectBrandAwareChip(instance: BrandAwareChip) {
        instance.accentColor = applicationComponent.getAccentColor()
    }

    /**
     * The loader only needs the checked accent color.
     */
    override fun injectBrandAwareLoader(instance: BrandAwareLoader) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        instance.accentColor = color
    }

    /**
     * Accent before primary, so a null primary color leaves only the accent color set.
     */
    override fun injectBrandAwareFilterButton(instance: BrandAwareFilterButton) {
        val color = applicationComponent.accentColor()
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        instance.accentColor = color
        val color1 = applicationComponent.primaryColor()
        Preconditions.checkNotNull(color1, "Cannot return null from a non-@Nullable component method")
        instance.primaryColor = color1
    }

    /**
     * Each call builds a full monolithRetrofitFactory() graph, including a RunBeforeEachApiRequest
     * with its own analytics interactor.
     */
    fun coachApiClient(): CoachApiClient {
        val client = CoachApiClient()
        client.monolithRetrofitFactory = monolithRetrofitFactory()
        return client
    }
}
