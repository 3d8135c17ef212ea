/*
 * Keeps three PublishSubjects on the companion, so every UserProfileBus instance, and Java callers
 * through static fields, share the same header, avatar and header-change streams.
 */
package velrato.android.virtuagym.presentation.screen.profile

import android.graphics.Bitmap
import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import javax.inject.Inject
import rx.subjects.PublishSubject

class UserProfileBus @Inject constructor() : RxBus() {

    companion object {
        /**
         * A PublishSubject replays nothing, so subscribers see only items emitted after they
         * subscribe.
         */
        @JvmField
        val headerItems: PublishSubject<UserProfileHeaderItem> = PublishSubject.create()
        @JvmField
        val avatarBitmaps: PublishSubject<Bitmap> = PublishSubject.create()
        @JvmField
        val headerItemChanges: PublishSubject<UserProfileHeaderItem> = PublishSubject.create()
    }
}
