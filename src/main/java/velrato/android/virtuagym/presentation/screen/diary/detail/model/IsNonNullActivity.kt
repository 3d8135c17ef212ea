/*
 * Filter predicate that casts to Activity and reports non-null; non-Activity values throw
 * ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.model.activity.Activity

import rx.functions.Func1

object IsNonNullActivity : Func1<Any?, Boolean> {
    override fun call(activity: Any?): Boolean {
        return activity as Activity? != null
    }
}
