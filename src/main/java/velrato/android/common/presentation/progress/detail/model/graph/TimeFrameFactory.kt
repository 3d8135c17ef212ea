package velrato.android.common.presentation.progress.detail.model.graph

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.common.R
import javax.inject.Inject

/**
 * The periods a progress graph can show: the last month by default, or everything since the
 * first measurement (the selector moves the all-time start to that measurement).
 */
class TimeFrameFactory @Inject constructor() {

    @Inject lateinit var resourceRetriever: ResourceRetriever

    /** The default period: the last month. */
    fun create(): TimeFrame = TimeFrame(
        resourceRetriever.getString(R.string.timeframe_month),
        Timestamp.now().plusDays(-30).startOfDay(),
        resourceRetriever.getString(R.string.timeframe_month_since)
    )

    fun createAllTimeFrame(): TimeFrame = TimeFrame(
        resourceRetriever.getString(R.string.timeframe_all_time),
        Timestamp.now().startOfDay(),
        resourceRetriever.getString(R.string.timeframe_all_time_since)
    )
}
