/*
 * Drives the group detail screen. start subscribes to header member clicks and finished syncs,
 * then starts a remote load; stop drops those subscriptions. Loaded data flows through showGroup
 * and updateItems into listItemsByKey. refreshItems joins its HEADER and MESSAGES lists in map
 * order and hands the result to the view. Join and leave both go through sendJoinChangeRequest,
 * which reloads everything on success. view must be assigned before start, because start reads it.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.groupmember.jsonmodel.GroupMemberJsonModel
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.db.group.operation.ReplaceGroups
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.detail.GroupDetailBus
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailInteractor
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupHeaderItem
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItemMessage
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.launch
import retrofit2.Response
import rx.subscriptions.CompositeSubscription
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GroupDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var groupDetailBus: GroupDetailBus
    @Inject lateinit var retrieveInteractor: GroupDetailInteractor
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var blockUserInteractor: BlockUserInteractor
    @Inject lateinit var userDetails: UserDetails

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Null until a load finishes or a caller sets it; start shows it right away only when it is
     * already set.
     */
    var group: Group? = null
    /**
     * Holds only the first page of members, and is passed into the header item.
     */
    var members: List<GroupMemberJsonModel> = ArrayList()
    /**
     * Set after every completed load, even when the result carried no group.
     */
    var contentLoaded = false

    enum class MapKey(val key: String) {
        HEADER("header"),
        MESSAGES("messages")
    }

    /**
     * Putting a key that already exists keeps its position, so once HEADER is added first it stays
     * ahead of MESSAGES across reloads.
     */
    private val listItemsByKey: LinkedHashMap<MapKey, List<ListItem>> = LinkedHashMap()

    private val subscriptions = CompositeSubscription()
    /**
     * The last flattened list given to the view; each refreshItems replaces it.
     */
    var items: MutableList<ListItem> = ArrayList()

    interface View {
        fun getGroupId(): Int
        fun setTitle(title: String)
        fun setItems(items: List<ListItem>)
        fun clearItems()
        fun showMemberCount(memberCount: Int)
        fun showJoinButton()
        fun showLeaveButton()
        fun showPendingButton()
        fun showLeaveOption()
        fun showJoinOption()
        fun hideButtons()
        fun showDescription(description: String)
        fun hideDescription()
        fun showContent()
        fun showLoader()
        fun hideLoader()
        fun showError()
        fun hideError()
        fun showErrorMessage(message: String)
        fun showEditGroup()
        fun hideEditGroup()
        fun showNoActions()
    }

    /**
     * When the result has messages, page 1 is shown. Otherwise active members and joinable groups
     * get the empty-content placeholder, and everyone else gets the private-content one. The view
     * is shown as loaded even when the result has no group.
     */
    private fun onGroupAndMessagesLoaded(result: GroupDetailInteractor.Result) {
        result.group?.let { group ->
            showGroup(group)
            if (result.messages.isNotEmpty()) {
                showMessages(group, 1, result.messages)
            } else {
                if (group.isActiveMember() || group.joinable) {
                    listItemsByKey[MapKey.MESSAGES] = listOf(
                        StreamItemMessage(R.string.social_group_messages_no_content, R.drawable.ic_empty_community)
                    )
                    refreshItems()
                    view.hideLoader()
                } else {
                    listItemsByKey[MapKey.MESSAGES] = listOf(
                        StreamItemMessage(R.string.social_group_messages_private_content, R.drawable.ic_private_profile)
                    )
                    refreshItems()
                    view.hideLoader()
                }
            }

            // Saving the group is launched and not awaited, so the screen updates before the
            // stored copy is replaced.
            presenterScope.launch {
                val operation = ReplaceGroups(listOf(group))
                operation.execute()
            }
        }
        contentLoaded = true
        view.showContent()
    }

    /**
     * Restores the buttons from the last known group; an empty message shows no text.
     */
    private fun onRequestFailed(errorMessage: String) {
        updateActions()
        view.hideLoader()

        if (errorMessage.isNotEmpty()) {
            view.showErrorMessage(errorMessage)
        }
    }

    /** Reloads after every sync, opens the members from the header, and loads the group from the server. */
    override fun start() {
        // Each start adds fresh subscriptions, which stop clears again.
        subscriptions.add(groupDetailBus.subscribe(GroupDetailBus.headerSubject, GroupHeaderMembersClicked(this)))
        subscriptions.add(syncBus.subscribeSyncFinished(ReloadOnSyncFinished(this)))
        // Always starts a remote reload; a group already set is also shown and tracked at once.
        InitialLoadSubscriber(this)(group)
    }

    /**
     * clear unsubscribes everything but keeps the composite usable for the next start.
     */
    fun stop() = subscriptions.clear()

    fun reloadDataFromRemote() {
        presenterScope.launch {
            try {
                val groupId = view.getGroupId()

                val response = retrieveInteractor.getGroupMembers(groupId, 1)
                if (response.isSuccessful) {
                    // On a successful response a null body throws here, and the catch below
                    // handles it like any other failure.
                    members = response.body()!!.result
                    // On the first load group is still null, so the header is built later by
                    // showGroup using these members.
                    group?.let {
                        updateItems(it)
                    }
                }
                // Runs even when the member request was unsuccessful.
                val result = retrieveInteractor.retrieveRemote(groupId)
                onGroupAndMessagesLoaded(result)
            } catch (ex: Throwable) {
                // Don't show an error when the job is cancelled.
                if (ex is CancellationException) {
                    return@launch
                }

                // Any other failure, including one from the member call, ends the whole reload
                // with the error state.
                Logger.recordException(ex)
                view.hideLoader()
                view.showError()
            }
        }
    }

    override fun trackScreen() {
        group?.let {
            // An empty group name is reported as "undefined".
            val contentName = if (it.name.isNotEmpty()) it.name else "undefined"
            val parameterBuilder = AnalyticsParameterBuilder()
            parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, contentName)
            parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, view.getGroupId().toString())
            analyticsInteractor.trackScreenWithParameters(AnalyticsScreen.GROUP_DETAIL, parameterBuilder)
        }
    }

    /**
     * Membership takes priority, then joinable, then pending invitation. Without a group nothing
     * changes.
     */
    fun updateActions() {
        group?.let { group ->
            if (group.isActiveMember()) {
                view.showLeaveButton()
            } else if (group.joinable) {
                view.showJoinButton()
            } else if (group.pendingInvitation) {
                view.showPendingButton()
            } else {
                view.showNoActions()
            }
        }
    }

    fun updateItems(group: Group) {
        val headerItems = ArrayList<ListItem>()

        // With a pending invitation the logged-in user is left out of the member list.
        if (group.pendingInvitation) {
            // This reassigns members, so the filter lasts until the next reload fetches them
            // again.
            members = members.filter { it.user_id != userDetails.getLoggedInUserId() }
        }

        headerItems.add(
            GroupHeaderItem(
                    group.numberOfMembers,
                    group.isActiveMember(),
                    group.description,
                    members
            )
        )
        listItemsByKey[MapKey.HEADER] = headerItems

        refreshItems()
    }

    fun refreshItems() {
        val itemsAsList = ArrayList<ListItem>()
        // Iterates in insertion order, giving header items first and then messages, e.g. one
        // header plus ten stream items becomes eleven rows.
        for ((_, value) in listItemsByKey) {
            itemsAsList.addAll(value)
        }
        this.items = itemsAsList
        view.setItems(itemsAsList)
    }

    fun showGroup(group: Group) {
        this.group = group

        // The option and the button are set separately; updateActions picks the button.
        if (group.isActiveMember()) {
            view.showLeaveOption()
        }
        else {
            view.showJoinOption()
        }

        updateActions()

        // Editing is offered only to active members of groups that allow posting.
        if (group.allowedToPost && group.isActiveMember()) {
            view.showEditGroup()
        }
        else {
            view.hideEditGroup()
        }

        // The description slot is driven by group.description.
        if (group.description.isNullOrEmpty()) {
            view.hideDescription()
        } else {
            view.showDescription(group.description!!)
        }

        view.setTitle(group.name)

        // Rebuilds the header with the current members and redraws the list.
        updateItems(group)
    }

    fun showMessages(group: Group, pageNumber: Int, groupMessages: List<Message>) {
        // The stored list, if any; on page 1 it is replaced below before anything is added.
        var groupStreamItems = listItemsByKey[MapKey.MESSAGES] as? MutableList<ListItem> ?: ArrayList<ListItem>()

        // Page 0 or 1 starts a new list and clears the view; page 2 appends to what is stored,
        // e.g. 20 items plus 20 gives 40.
        if (pageNumber <= 1) {
            groupStreamItems = ArrayList<ListItem>()
            view.clearItems()
        }

        for (message in groupMessages) {
            // Each message carries the group's comment permission into its stream item.
            val socialUpdate = message.toSocialUpdate(group.allowedToComment)
            groupStreamItems.add(StreamItem(socialUpdate))
        }

        listItemsByKey[MapKey.MESSAGES] = groupStreamItems
        refreshItems()

        view.hideLoader()
    }

    fun onLoadNextPage(pageNumber: Int) {
        presenterScope.launch {
            // The group may be null here; the fetched messages are shown only if a group is set
            // once the call returns.
            val messages = retrieveInteractor.getGroupMessages(group, pageNumber)
            group?.let {
                showMessages(it, pageNumber, messages)
            }
        }
    }

    fun joinGroup() {
        // The join is refused offline; otherwise the leave button is shown before the request
        // completes.
        if (!networkDetector.isOnline()) {
            view.showError()
            return
        }
        view.showLoader()
        view.showLeaveButton()
        presenterScope.launch {
            sendJoinChangeRequest(
                    join = { groupId -> retrieveInteractor.joinGroup(groupId, true) },
                    onSuccess = { analyticsInteractor.trackAction(AnalyticsEvent.ACTION_GROUP_JOIN) })
        }

    }

    /**
     * Sends the leave request straight away; on success it only reloads and tracks no analytics
     * event.
     */
    fun leaveGroup() {
        presenterScope.launch {
            sendJoinChangeRequest(
                    join = { groupId -> retrieveInteractor.joinGroup(groupId, false) },
                    onSuccess = {})
        }
    }

    /**
     * Passes the screen's group id as a Long. On success it runs onSuccess and then reloads. On an
     * unsuccessful response it passes the HTTP message to onRequestFailed. On a thrown error it
     * resets the buttons and shows the error.
     */
    private suspend fun sendJoinChangeRequest(
        join: suspend (Long) -> Response<*>,
        onSuccess: suspend () -> Unit
    ) {
        try {
            val response = join(view.getGroupId().toLong())
            if (response.isSuccessful) {
                onSuccess()
                reloadDataFromRemote()
            } else {
                onRequestFailed(response.message())
            }
        } catch (ex: Throwable) {
            Logger.recordException(ex)
            updateActions()
            view.hideLoader()
            view.showError()
        }
    }
}
