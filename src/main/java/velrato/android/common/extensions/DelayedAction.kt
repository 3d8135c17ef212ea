/*
 * Wraps a no-argument lambda in a function object that runs it when invoked.
 */
package velrato.android.common.extensions

private class DelayedAction(private val action: () -> Unit): () -> Unit {
    override fun invoke() = action.invoke()
}
