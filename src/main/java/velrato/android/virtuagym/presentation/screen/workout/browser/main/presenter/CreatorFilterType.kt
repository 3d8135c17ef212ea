/*
 * Lists the two creator filters, each with a fixed numeric id.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter

enum class CreatorFilterType(val id: Long) {
    ALL(1),
    CREATED_BY_ME(2)
}
