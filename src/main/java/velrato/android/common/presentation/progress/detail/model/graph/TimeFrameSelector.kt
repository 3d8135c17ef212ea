package velrato.android.common.presentation.progress.detail.model.graph

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import javax.inject.Inject
import kotlin.math.max

class TimeFrameSelector @Inject constructor() {

    @Inject
    lateinit var timeFrameFactory: TimeFrameFactory

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var userDetails: UserDetails

    var timeFrames: List<TimeFrame> = ArrayList()

    suspend fun generateAllTimeFrameBySelectedType(selectedType: String): TimeFrame {
        val metric: BodyMetric? = bodyMetricRepository
                .findFirstByTypeForUser(
                        selectedType,
                        userDetails.getActiveUserId()
                )

        // With no metric of this type, the all-time frame starts now.
        val first: Timestamp = metric?.timestamp ?: Timestamp.FACTORY.now()
        val autoFrame = timeFrameFactory.createAllTimeFrame()
        return TimeFrame(autoFrame.name, first, autoFrame.sinceTimeAgo)
    }

    /**
     * Lists the fixed timeframe of the factory (the last month) and adds a timeframe that starts at
     * the timestamp of the user's first body metric of the given type.
     *
     * @return The updated list of timeframes.
     */
    suspend fun generateTimeframesForType(definition: BodyMetricDefinition): List<TimeFrame> {
        val autoTimeFrame = generateAllTimeFrameBySelectedType(definition.type)
        val tempTimeFrames: ArrayList<TimeFrame> = ArrayList()
        // The list is rebuilt on each call, so the all-time frame of an earlier type is replaced.
        tempTimeFrames.add(timeFrameFactory.create())
        tempTimeFrames.add(autoTimeFrame)
        timeFrames = tempTimeFrames
        return tempTimeFrames
    }

    /**
     * Returns the actual timeframe object corresponding to the stored preferences in [VelratoAppBase.prefs]
     *
     * @return timeframe object based on stored preference
     */
    val selectedTimeFrame: TimeFrame
        get() = timeFrames[selectedPeriodIndex]

    /**
     * Returns the preferred period index for selection as stored in [VelratoAppBase.prefs]
     *
     * @return valid index of selected period
     */
    val selectedPeriodIndex: Int
        get() {
            // The stored index is shared across types and may be stale after timeFrames changes,
            // so it is validated on every read.
            val preferredIndex = VelratoAppBase.prefs.getInt("usersettings.selected_period", -1)
            // An empty list yields index 0, so selectedTimeFrame throws when there are no
            // timeframes.
            return if (preferredIndex in 0 until timeFrames.size) {
                preferredIndex
            } else {
                // Out of range: fall back to the last timeframe, or 0 when there are none.
                max(0, timeFrames.size - 1)
            }
        }

    val timeFrameNames: List<String>
        get() = timeFrames.map { it.name }

    /**
     * Out-of-range indexes are ignored and the stored preference stays unchanged.
     */
    fun setSelectedPeriod(index: Int) {
        if (index in 0 until timeFrames.size) {
            VelratoAppBase.prefs.sharedPreferences
                .edit()
                .putInt("usersettings.selected_period", index)
                .apply()
        }
    }
}
