/*
 * Fixes three aspect ratios and lazily parses each "w:h" string into width over height, so "4:3"
 * gives about 1.333.
 */
package velrato.android.virtuagym.presentation.widget.headerimageview

import kotlin.math.abs

enum class DimensionRatio(val ratio: String) {
    FOUR_BY_THREE("4:3"), TWO_BY_ONE("2:1"), ONE_BY_ONE("1:1");

    val ratioValue: Float by lazy {
        val ratioParts = ratio.split(":")
        val width = ratioParts[0].toFloat()
        val height = ratioParts[1].toFloat()
        abs(width / height)
    }
}
