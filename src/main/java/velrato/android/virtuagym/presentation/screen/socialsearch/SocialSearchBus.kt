/*
 * Carries search query text on one subject held in the companion object, so every instance of this
 * bus shares the same stream.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch

import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

class SocialSearchBus @Inject constructor() : RxBus() {

    companion object {
        val queryChangedSubject: PublishSubject<String> = PublishSubject.create()
    }

    fun queryChanged(query: String) = queryChangedSubject.onNext(query)
}
