/*
 * RxJava Func1 that casts its input to a SocialUpdate list and returns the first element as R; an
 * empty list throws.
 */
package velrato.android.common.domain.db.socialupdate

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import rx.functions.Func1

class FirstSocialUpdateOfList<T, R> : Func1<T, R> {
    override fun call(list: T): R {
        return (list as List<SocialUpdate>).first() as R
    }
}
