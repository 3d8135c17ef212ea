/*
 * Injectable bus type whose companion holds one PublishSubject that every instance shares,
 * signalling events without a payload.
 */
package velrato.android.common.presentation.progress.overview

import velrato.android.common.data.RxBus

import javax.inject.Inject

import rx.subjects.PublishSubject

class ProgressOverviewBus @Inject constructor() : RxBus() {
    companion object {
        val subject: PublishSubject<Void> = PublishSubject.create()
    }
}
