package velrato.android.common.presentation.progress.detail.model.graph

import velrato.android.common.data.unit.Timestamp

/**
 * One point of a progress graph: a value at a moment.
 */
data class GraphEntry(val value: Float, val timestamp: Timestamp)
