/*
 * An RxJava FuncN that copies its vararg results, in order, into a new List.
 */
package velrato.android.common.extensions

import rx.functions.FuncN

private object ParallelResultsCollector : FuncN<List<Any?>> {
    override fun call(vararg results: Any?): List<Any?> = results.map { it }
}
