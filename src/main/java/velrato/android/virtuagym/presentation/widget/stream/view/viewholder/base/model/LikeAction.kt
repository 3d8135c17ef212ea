package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model

import velrato.android.common.domain.model.socialupdate.SocialUpdate

// Reverts the local like state of the update.
class LikeAction(private val update: SocialUpdate) : () -> Unit {

    /**
     * Undoes an optimistic like when the request fails, so the count drops by one.
     */
    override fun invoke() {
        update.userLiked = false
        update.nrLikes -= 1
    }
}
