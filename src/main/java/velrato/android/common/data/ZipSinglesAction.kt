/*
 * Merges a list of Singles into one that emits how many sources there were once all succeed,
 * subscribing and delivering on the io scheduler.
 */
package velrato.android.common.data

import rx.Single
import rx.SingleSubscriber
import rx.functions.FuncN
import rx.schedulers.Schedulers

class ZipSinglesAction<T, S : Single<out T>>(private val singles: List<S>) : Single.OnSubscribe<Any> {
  override fun call(singleSubscriber: SingleSubscriber<in Any>) {
    if (singles.isEmpty()) {
      // An empty list emits 0 at once on the calling thread.
      singleSubscriber.onSuccess(0)
    } else {
      Single.zip(singles, FuncN { singles.size })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(singleSubscriber)
    }
  }
}
