/*
 * Defines the two kinds of set, each with a numeric id and a unit suffix, and looks a kind up by
 * its id.
 */
package velrato.android.activity_core.domain.model.activity.set

enum class SetType(val id: Int, val unit: String) {
    REPS(0, "x"),
    SECONDS(1, "s");

    companion object {
        fun fromId(id: Int): SetType {
            SetType.values().forEach {
                if (it.id == id) {
                    return it
                }
            }
            // Any id other than 0 or 1 reaches this line and throws instead of returning null.
            throw IllegalArgumentException("Unknown set type for id : $id")
        }
    }
}
