/*
 * Runs a suspending action or transform on every list element at once, each in its own async child
 * of coroutineScope, and returns only after all finish.
 */
@file:JvmName("ExtensionsUtils")

package velrato.android.common.extensions

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend inline fun <T> List<T>.forEachParallel(
    crossinline action: suspend (T) -> Unit
): Unit = coroutineScope {
    // If any action throws, coroutineScope cancels the remaining children and rethrows that
    // failure.
    map { async { action(it) } }.awaitAll()
}

suspend inline fun <T, R : Any> List<T>.mapNotNullParallel(
    crossinline transform: suspend (T) -> R?
) = coroutineScope {
    // Results keep list order, with nulls dropped afterwards, so [a, b, c] mapped to [1, null, 3]
    // gives [1, 3].
    map { async { transform(it) } }.awaitAll().filterNotNull()
}
