package velrato.android.virtuagym.presentation.screen.workout.editor.model

import rx.functions.FuncN

/**
 * Ignores the combined results and returns the number of items.
 */
class DeletedActivitiesCountFunction(private val items: List<*>) : FuncN<Int> {
    /**
     * The combined arguments are ignored. The result is always the size of the list passed at
     * construction.
     */
    override fun call(vararg args: Any?): Int {
        return items.size
    }
}
