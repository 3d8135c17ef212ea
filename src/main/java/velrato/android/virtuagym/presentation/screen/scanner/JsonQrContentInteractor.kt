/*
 * Parses the QR text with LoganSquare into QrContentJsonModel. For each listed activity with an
 * id, it loads that activity's info for the day, applies the scanned distance, marks the activity
 * done and inserts it. The saves are separate Singles joined with zip, and the work inside each
 * flatMap runs only when the result is subscribed. Any one failing save makes the whole result
 * fail.
 */
package velrato.android.virtuagym.presentation.screen.scanner

import com.bluelinelabs.logansquare.LoganSquare
import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.screen.scanner.model.QrContentJsonModel
import javax.inject.Inject

/**
 * Saves the activities of a scanned JSON QR code (for example from a gym machine) as done on the given day.
 */
class JsonQrContentInteractor @Inject constructor() {
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var velocityUnit: VelocityUnit
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Throws if the text is not valid JSON for the model; QrScannerJsonContentDelegate catches
     * that and shows an error.
     */
    fun parse(qrText: String): QrContentJsonModel = LoganSquare.parse(qrText, QrContentJsonModel::class.java)

    /** Emits how many activities were saved. */
    fun saveActivities(content: QrContentJsonModel, day: Timestamp): Single<Int> {
        // A null activities list counts as empty, and items without an id are dropped before any
        // lookup.
        val saves = content.activities.orEmpty().filter { it.id != null }.map { item ->
            activityFactory.getActivityInfoForDay(item.id!!, day).flatMap { info ->
                val activity = info.activity!!
                // Without a scanned distance the activity keeps its own. The unit is miles only
                // when distanceUnit equals the miles initial; any other or missing unit means
                // kilometres.
                item.distance?.let { value ->
                    activity.distance = Distance(value, if (item.distanceUnit == DistanceUnit.MILES.initial) DistanceUnit.MILES else DistanceUnit.KM)
                }
                activity.isDone = true
                activityDataMapper.insertActivity(activity)
            }
        }
        // With no saves, 0 is answered directly instead of zipping no sources. Otherwise the count
        // is the number of zipped results: for example, 3 items with one lacking an id give 2
        // saves and emit 2.
        return if (saves.isEmpty()) Single.just(0) else Single.zip(saves) { it.size }
    }
}
