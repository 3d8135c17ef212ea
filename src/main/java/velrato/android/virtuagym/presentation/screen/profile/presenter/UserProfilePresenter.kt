/*
 * Drives a user profile screen by fetching a profile and its social updates for the id the view
 * reports. It builds the screen as three sections of list items and pushes their concatenation to
 * the view. Profile loads, likes and uploads feed onProfileLoaded, addSocialUpdates or updateView,
 * which share the sectionItems map and the loaded userProfile. The view must be set before any
 * load starts. Every Rx subscription started here is collected in one CompositeSubscription.
 */
package velrato.android.virtuagym.presentation.screen.profile.presenter

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.profile.UserProfileBus
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import velrato.android.virtuagym.presentation.screen.profile.view.stats.model.UserProfileStatsItem
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItemMessage
import velrato.virtuagym.client.android.R
import android.graphics.Bitmap
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class UserProfilePresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var retrieveInteractor: UserProfileRetrieveInteractor
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var userProfileBus: UserProfileBus
    @Inject
    lateinit var blockUserInteractor: BlockUserInteractor
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var reportPresenter: ReportPresenter
    @Inject
    lateinit var userProfileImageInteractor: UserProfileImageInteractor
    /**
     * The view is not injected; the screen must assign it before startInitialLoad, reloadData or
     * any handler touches it.
     */
    lateinit var view: View
    /** The profile shown; set by the first load (read it only after that). */
    lateinit var userProfile: UserProfile

    /**
     * True once a load has returned a non-null profile; it guards the code that reads userProfile.
     */
    fun isProfileLoaded() = this::userProfile.isInitialized

    /**
     * mutableMapOf keeps insertion order, and replacing a value keeps its slot, so updateView
     * shows the sections in the order they were first stored: on a load that is HEADER, STATS,
     * then MESSAGES.
     */
    val sectionItems = mutableMapOf<MapKey, List<ListItem>>()
    /**
     * Holds every subscription this presenter starts, so they can be released together.
     */
    val subscriptions = CompositeSubscription()

    enum class MapKey(val key: String) {
        HEADER("header"),
        STATS("stats"),
        MESSAGES("messages");
    }

    interface View {

        fun setName(userDisplayname: String)
        fun setCoverImage(coverImageId: String)
        fun showItems(items: List<ListItem>)
        /**
         * Id of the profile to show; both load methods fetch by it.
         */
        fun getUserId(): Int
        fun showLoading()
        fun hideLoading()
        fun showFab()
        fun hideFab()
        fun showToolbar()
        fun clearItems()
        fun showDefaultState()
        fun showBlockedState()
        fun showProfileImageOptions()
        fun showUploadError()
    }

    /**
     * Fetches the profile again by the view's id and rebuilds the screen through onProfileLoaded;
     * errors are only logged, which leaves the shown items as they are.
     */
    fun reloadData() {
        val onError = Action1<Throwable> { throwable -> Logger.recordException(throwable) }
        val subscription = retrieveInteractor.retrieveByRemoteId(view.getUserId())
                .subscribe(
                        { result ->
                            onProfileLoaded(result)
                        },
                        onError
                )
        subscriptions.add(subscription)
    }

    /**
     * Builds all three sections from a fetched profile, pushing the header first so it appears
     * before the stats and messages are ready.
     */
    fun onProfileLoaded(result: UserProfileRetrieveInteractor.Result) {
        val userProfile = result.userProfile
        if (userProfile != null) {
            this.userProfile = userProfile
            // The blocked or default state and the toolbar are set only for another user's
            // profile.
            if (userProfile.userId != userDetails.getLoggedInUserId()) {
                if (isBlocked()) {
                    view.showBlockedState()
                } else {
                    view.showDefaultState()
                }
                view.showToolbar()
            }

            view.setCoverImage(userProfile.coverImageId)
            view.setName(userProfile.userDisplayname)

            // The fab shows on one's own profile, and on another's only if that profile is neither
            // private nor blocked: another user's public, unblocked profile shows it, and a
            // private one hides it.
            if (isCurrentUser(userProfile.userId) || !(userProfile.isPrivate || isBlocked())) {
                view.showFab()
            } else {
                view.hideFab()
            }

            val headerItem = UserProfileHeaderItem(userProfile, isBlocked())
            sectionItems[MapKey.HEADER] = listOf(headerItem)
            updateView()

            // Stats need all four totals; if any is null, or the profile is private or blocked,
            // STATS gets an empty list so the key keeps its place in the order.
            if (!userProfile.isPrivate && userProfile.totalKcal != null
                    && userProfile.fitnessPoints != null && userProfile.totalKm != null
                    && userProfile.totalMin != null && !isBlocked()) {
                val statsItem = UserProfileStatsItem(userProfile)
                sectionItems[MapKey.STATS] = listOf(statsItem)
            } else {
                sectionItems[MapKey.STATS] = ArrayList<ListItem>()
            }
            updateView()

            sendScreenEvent()
        }

        // Messages follow a fixed precedence: a blocked user gets the blocked notice, otherwise a
        // private profile gets the private notice, otherwise the updates are shown, or an
        // empty-feed notice when there are none.
        if (isBlocked()) {
            val messageText = resourceRetriever.getFormattedString(R.string.user_is_blocked, this.userProfile.userDisplayname)
            sectionItems[MapKey.MESSAGES] = listOf(StreamItemMessage(messageText, velrato.android.coaching.R.drawable.ic_no))
            updateView()
        } else {
            if (result.userProfile!!.isPrivate) {
                sectionItems[MapKey.MESSAGES] = listOf(StreamItemMessage(R.string.user_profile_social_updates_private, R.drawable.ic_private_profile))
                updateView()
            } else {
                val updates = result.socialUpdates
                if (updates.isNotEmpty()) {
                    addSocialUpdates(1, updates)
                } else {
                    sectionItems[MapKey.MESSAGES] = listOf(
                            StreamItemMessage(R.string.user_profile_socail_updates_no_content, R.drawable.ic_empty_community)
                    )
                    updateView()
                }
            }
        }
    }

    /** The first load of the profile and its first updates (this view's showLoading and hideLoading pick a picture). */
    fun startInitialLoad() {
        // This is the same fetch as reloadData, but the result goes through
        // StartInitialLoadSubscription, which calls onProfileLoaded.
        val onLoaded = StartInitialLoadSubscription(this)
        subscriptions.add(retrieveInteractor.retrieveByRemoteId(view.getUserId()).subscribe({ result ->
            onLoaded.invoke(result)
        }, { throwable ->
            Logger.recordException(throwable)
        }))
    }

    /** Taps on the header's picture: options for the own picture, else the picture full size. */
    fun subscribeProfileImageClicked() {
        subscriptions.add(UserProfileBus.headerItems.subscribe(SubscribeProfileImageClickedAction<UserProfileHeaderItem>(this)))
    }

    /** A like on the profile reloads the first page of its updates. */
    fun subscribeProfileLiked() {
        subscriptions.add(UserProfileBus.headerItemChanges.subscribe(SubscribeProfileLikedAction<UserProfileHeaderItem>(this)))
    }

    /** The user picked a new profile picture: it is shown at once and uploaded; a failed upload redraws the old one. */
    fun uploadProfileImage(bitmap: Bitmap) {
        UserProfileBus.avatarBitmaps.onNext(bitmap)
        // A false result and an error both redraw the sections and show the upload error; only the
        // error is logged.
        subscriptions.add(
            userProfileImageInteractor.uploadProfileImage(bitmap).subscribe(
                UploadProfileImageOnSuccessAction<Boolean>(this),
                UploadProfileImageOnErrorAction<Throwable>(this)
            )
        )
    }

    fun isCurrentUser (userId: Int): Boolean {
        return userId == userDetails.getLoggedInUserId()
    }

    /**
     * Reads userProfile, so it throws if no profile has loaded yet.
     */
    fun isBlocked(): Boolean {
      return blockUserInteractor.isUserBlocked(userProfile.userId)
    }

    /**
     * Does nothing before the first profile load; otherwise it fetches the given page, merges it
     * through addSocialUpdates and logs any error.
     */
    fun loadNextPageOfSocialUpdates(page: Int) {
        if (this::userProfile.isInitialized) {
            val subscription = retrieveInteractor.retrieveSocialUpdatePage(userProfile, page)
                    .subscribe(
                            OnNextPageSuccessful(page),
                            OnErrorLogException()
                    )
            subscriptions.add(subscription)
        }
    }

    /**
     * Keeps the requested page number so the result knows whether to replace or append.
     */
    private inner class OnNextPageSuccessful(val page: Int): Action1<List<SocialUpdate>> {
        override fun call(socialUpdates: List<SocialUpdate>) {
            addSocialUpdates(page, socialUpdates)
        }
    }

    fun addSocialUpdates(page: Int, updates: List<SocialUpdate>) {
        // This cast throws if the section is unset. On page 1 the result is replaced; later pages
        // append to a copy of the section, since it may be a read-only list.
        val messages = sectionItems[MapKey.MESSAGES] as MutableList<ListItem>
        // For example, page 2 with 3 items already in MESSAGES and 5 updates gives a list of 8,
        // while page 1 with 5 updates gives 5 and clears the view first.
        val list = if (page <= 1) {
            view.clearItems()
            ArrayList<ListItem>()
        } else {
            ArrayList<ListItem>(messages)
        }
        for (update in updates) {
            // True when the update was posted by someone other than the profile owner.
            val hasUserSocialAction = update.userId != userProfile.userId
            list.add(StreamItem(update, true, false, hasUserSocialAction))
        }
        sectionItems[MapKey.MESSAGES] = list
        updateView()
    }

    override fun sendScreenEvent() {
        if (this::userProfile.isInitialized) {
            // The user's own profile and other users' profiles are tracked as different screens.
            val screen = if (isCurrentUser(userProfile.userId)) AnalyticsScreen.USER_PROFILE_ME else AnalyticsScreen.USER_PROFILE
            analyticsInteractor.trackScreen(screen)
        }
    }

    /**
     * Flattens all sections in map order into one list and replaces the view's items with it.
     */
    fun updateView() {
        val items = mutableListOf<ListItem>()
        for (sectionList in sectionItems.values) {
            items.addAll(sectionList)
        }
        view.showItems(items)
    }
}
