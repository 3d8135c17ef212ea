package velrato.android.common.data.unit

import java.io.Serializable

/**
 * This class represents a typed whole number that can be used as an amount of energy.
 */
open class Energy(open var value: Int, open val unit: EnergyUnit) : Serializable
