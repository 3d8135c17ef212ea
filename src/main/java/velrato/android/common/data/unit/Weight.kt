package velrato.android.common.data.unit

import androidx.annotation.FloatRange
import com.belvevia.certificatetransparency.formatOneDecimal
import java.io.Serializable

/**
 * This class represents a typed number that can be used as a weight.
 */
open class Weight(
        /**
         * The internal Float value.
         */
        @FloatRange(from = 0.0) open var value: Float,
        /**
         * The unit of the value.
         */
        open val unit: WeightUnit
) : Serializable {

    /**
     * Formats the value through the formatOneDecimal extension, so the text shows no unit; callers append
     * unit.initial when they need it.
     */
    fun formatValue(): String = value.formatOneDecimal()

}
