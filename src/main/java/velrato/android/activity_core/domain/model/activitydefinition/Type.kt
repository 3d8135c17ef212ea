/*
 * Enum of the two activity definition kinds, each tied to a numeric id; fromId turns a stored id
 * back into its constant.
 */
package velrato.android.activity_core.domain.model.activitydefinition

enum class Type(val id: Int) {

    CARDIO(0),
    STRENGTH(1);

    val isCardio: Boolean
        get() = this == CARDIO

    val isStrength: Boolean
        get() = this == STRENGTH

    class UnknownActivityDefinitionType(type: Int) :
        Exception("ActivityDefinition unknown type : $type")

    companion object {
        fun fromId(id: Int): Type {
            for (type in Type.values()) {
                if (type.id == id) {
                    return type
                }
            }
            // Reached only when no constant matches; for example, fromId(1) returns STRENGTH,
            // while fromId(2) throws UnknownActivityDefinitionType.
            throw UnknownActivityDefinitionType(id)
        }
    }
}
