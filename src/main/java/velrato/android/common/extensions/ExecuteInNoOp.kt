/*
 * A singleton function that takes any nullable value and does nothing with it.
 */
package velrato.android.common.extensions

private object ExecuteInNoOp : (Any?) -> Unit {
    override fun invoke(value: Any?) { }
}
