package velrato.android.common.data.unit

import java.io.Serializable

/**
 * This class represents a typed whole number that can be used as a body height.
 */
open class Height(open var value: Int, open val unit: HeightUnit) : Serializable
