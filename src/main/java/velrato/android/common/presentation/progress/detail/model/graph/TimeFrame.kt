/*
 * Holds a period's display name, start timestamp and sinceTimeAgo text, with no behavior.
 */
package velrato.android.common.presentation.progress.detail.model.graph

import velrato.android.common.data.unit.Timestamp

class TimeFrame(val name: String, val startTimestamp: Timestamp, val sinceTimeAgo: String)
