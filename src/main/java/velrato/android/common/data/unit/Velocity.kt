package velrato.android.common.data.unit

import java.io.Serializable

/**
 * This class represents a typed number that can be used as a speed.
 */
open class Velocity(open var value: Float, open val unit: VelocityUnit) : Serializable
