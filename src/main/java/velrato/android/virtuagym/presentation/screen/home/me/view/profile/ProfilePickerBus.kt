/*
 * Holds two process-wide publish subjects, one emitting no value and one emitting bitmaps, kept in
 * the companion so every bus instance shares them.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.profile

import android.graphics.Bitmap

import velrato.android.common.data.RxBus

import javax.inject.Inject

import rx.subjects.PublishSubject

class ProfilePickerBus @Inject constructor() : RxBus() {
    companion object {
        @JvmField
        val voidSubject = PublishSubject.create<Void>()
        @JvmField
        val bitmapSubject = PublishSubject.create<Bitmap>()
    }
}
