package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem

import rx.functions.Func1

/**
 * Maps the loaded social updates to a list of StreamItem objects, that are
 * ready to render in the list
 */
object ChallengeUpdatesRetrieveListItemsMapper : Func1<List<SocialUpdate>, List<StreamItem>> {

    /**
     * Each social update becomes exactly one StreamItem in the same order; an empty input gives an
     * empty list.
     */
    override fun call(socialUpdates: List<SocialUpdate>): List<StreamItem> {
        val data = arrayListOf<StreamItem>()
        for (socialUpdate in socialUpdates) {
            data.add(StreamItem(socialUpdate))
        }
        return data
    }
}
