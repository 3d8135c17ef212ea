/*
 * Builds the localized "who liked this" line for a stream item. retrieveLikersText fetches the
 * likers, from messages when the update comes from a message and from social updates otherwise. It
 * moves the active user to the front with SortUserFirst, then turns the list into text with
 * buildLikersText. getUserName is shared by both stages: it shows the active user as the localized
 * "you", which is why the list is reordered first. All injected fields must be set before any of
 * these methods run.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.virtuagym.client.android.R

import java.util.Locale

import javax.inject.Inject

import rx.Single
import rx.functions.Func1
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import com.belvevia.certificatetransparency.applySchedulers

class StreamItemLikersInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester
    @Inject lateinit var messageRequester: MessageRequester

    /** The likers line of the item (e.g. "You, A and 3 others liked this"), delivered on the main thread. */
    fun retrieveLikersText(streamItem: StreamItem): Single<String> {
        val update = streamItem.socialUpdate
        val likers: Single<List<UserCompact>> = if (update.isDerivedFromMessage) {
            // A message-derived update falls back to remoteId when messageId is null. Page 1 is
            // requested with a size of at least one, so a count of zero or below still asks for
            // one liker.
            messageRequester.fetchMessageLikers(update.messageId ?: update.remoteId, 1, maxOf(update.nrLikes, 1))
        } else {
            socialUpdateRequester.fetchLikers(update.remoteId, 1, maxOf(update.nrLikes, 1))
        }
        // The sort has to run before the text is built, because only the first two names are
        // written out.
        return likers.map(SortUserFirst()).map { RetrieveLikersTextFunc(this).call(it.toMutableList()) }.applySchedulers()
    }

    /**
     * A liker with a null name gives an empty string rather than failing.
     */
    fun getUserName(userCompact: UserCompact): String =
        if (userCompact.id == userDetails.activeUserId) {
            resourceRetriever.getString(R.string.social_you)
        } else {
            userCompact.name ?: ""
        }

    // Moves the active user to the front of the likers list.
    inner class SortUserFirst : Func1<List<UserCompact>, List<UserCompact>> {

        override fun call(usersCompact: List<UserCompact>): List<UserCompact> {
            // The list is copied so the caller's list stays unchanged. Only the first entry
            // matching the active id is moved.
            val newList = ArrayList(usersCompact)
            var currentUser: UserCompact? = null
            for (compact in newList) {
                if (compact.id == userDetails.activeUserId) {
                    currentUser = compact
                    break
                }
            }
            if (currentUser != null) {
                newList.remove(currentUser)
                newList.add(0, currentUser)
            }
            return newList
        }
    }

    companion object {
        /**
         * An empty list returns "". With one liker the text is just that name, and with two it is
         * "A and B". With five it is "A, B and 3 others", where the others plural uses 5 - 2 = 3.
         */
        fun buildLikersText(interactor: StreamItemLikersInteractor, userList: MutableList<UserCompact>): String {
            var likersText = ""
            val size = userList.size
            if (size > 0) {
                val names: String
                if (size == 1) {
                    val userCompact = userList[0]
                    names = interactor.getUserName(userCompact)
                    // When the active user is the only liker, a dedicated string is returned,
                    // which skips the liked-this plural wrap at the end.
                    if (userCompact.id == interactor.userDetails.activeUserId) {
                        return interactor.resourceRetriever.getFormattedString(R.string.social_only_own_user_likes_this, names)
                    }
                } else if (size == 2) {
                    names = java.lang.String.format(
                        Locale.ENGLISH, "%s %s %s",
                        interactor.getUserName(userList[0]),
                        interactor.resourceRetriever.getString(R.string.social_people_that_like_this_and),
                        interactor.getUserName(userList[1])
                    )
                } else {
                    names = java.lang.String.format(
                        Locale.ENGLISH, "%s, %s %s %s",
                        interactor.getUserName((userList[0])),
                        interactor.getUserName(userList[1]),
                        interactor.resourceRetriever.getString(R.string.social_people_that_like_this_and),
                        interactor.resourceRetriever.getQuantityStringWithValues(R.plurals.social_others, size - 2, (size - 2).toString())
                    )
                }
                // The plural form is chosen by the total number of likers, not by the count of
                // names shown.
                likersText = interactor.resourceRetriever.getQuantityStringWithValues(R.plurals.social_liked_this, size, names)
            }
            return likersText
        }
    }
}
