/*
 * Wraps an optional social update in a list of stream items built by the interactor's
 * createStreamItem: one item for a non-null update, an empty list for null.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import rx.functions.Func1

internal class RetrieveLocalFunc(private val interactor: StreamItemDetailRetrieveInteractor) : Func1<SocialUpdate, ArrayList<StreamItem>> {
    override fun call(update: SocialUpdate?): ArrayList<StreamItem> {
        val streamItems = ArrayList<StreamItem>()
        update?.let {
            streamItems.add(interactor.createStreamItem(update))
        }
        return streamItems
    }
}
