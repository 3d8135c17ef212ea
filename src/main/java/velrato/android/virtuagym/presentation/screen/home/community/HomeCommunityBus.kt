/*
 * An Rx event bus whose content-type stream lives in the companion object, so every instance and
 * caller shares it. The subject does not replay, so subscribers miss earlier emissions.
 */
package velrato.android.virtuagym.presentation.screen.home.community

import velrato.android.common.data.RxBus
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import rx.subjects.PublishSubject
import javax.inject.Inject

class HomeCommunityBus @Inject constructor() : RxBus() {

    companion object {
        @JvmField
        val contentTypes = PublishSubject.create<SocialUpdateRequester.ContentType>()
    }
}
