/*
 * Writes edited text into the interactor's current social update as its detail text, but only when
 * it differs from the message text; the mutated update is returned.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import rx.functions.Func1

internal class UpdateDetailTextFunc(private val interactor: StreamItemDetailRetrieveInteractor) : Func1<String, SocialUpdate> {

    override fun call(s: String): SocialUpdate {
        // Throws if retrieve has not set streamItem yet.
        val socialUpdate = interactor.streamItem!!.socialUpdate
        if (s != socialUpdate.message) {
            socialUpdate.detailText = s
        }

        return socialUpdate
    }
}
