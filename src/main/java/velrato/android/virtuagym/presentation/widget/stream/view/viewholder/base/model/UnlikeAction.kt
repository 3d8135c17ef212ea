package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model

import velrato.android.common.domain.model.socialupdate.SocialUpdate

// Reverts the local unlike state of the update.
class UnlikeAction(private val update: SocialUpdate) : () -> Unit {

    /**
     * Undoes an optimistic unlike when the request fails, so the count rises by one.
     */
    override fun invoke() {
        update.userLiked = true
        update.nrLikes += 1
    }
}
