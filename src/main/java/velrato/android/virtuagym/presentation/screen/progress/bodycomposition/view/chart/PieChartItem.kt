/*
 * Holds one slice value, its color and an optional title; the two-argument constructor leaves the
 * title null.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart

class PieChartItem {

    var title: String? = null
    val value: Float
    val color: Int

    constructor(value: Float, color: Int) {
        this.value = value
        this.color = color
    }

    constructor(title: String?, value: Float, color: Int) {
        this.title = title
        this.value = value
        this.color = color
    }

    companion object
}
