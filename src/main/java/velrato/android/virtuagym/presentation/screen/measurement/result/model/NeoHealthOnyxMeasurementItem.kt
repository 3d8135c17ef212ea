package velrato.android.virtuagym.presentation.screen.measurement.result.model

/** One row of the measurement result list: metric name, metric type, formatted value. */
data class NeoHealthOnyxMeasurementItem(val title: String, val type: String, val value: String, val highlighted: Boolean)
