package velrato.android.virtuagym.presentation.screen.heartrate.measure.model

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse
import rx.Observable
import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * State of the heart rate measure screen: the activity being measured and the heart rate device the
 * user has set up (a NeoHealth Go or Pulse with a stored address).
 */
class HeartRateMeasureModel @Inject constructor() {

    @Inject lateinit var neoHealthGo: NeoHealthGo
    @Inject lateinit var neoHealthPulse: NeoHealthPulse
    @Inject lateinit var activityInfoRepository: ActivityInfoRepository
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var userDetails: UserDetails

    /** The activity the measurement is recorded for; null until one is loaded or picked. */
    var activityInfo: ActivityInfo? = null

    /** The set-up heart rate device; null when none is set up (the screen then opens the device setup). */
    fun getNeoHealthModel(): NeoHealthDevice.Model? = when {
        neoHealthGo.hasAddress() -> NeoHealthDevice.Model.GO
        neoHealthPulse.hasAddress() -> NeoHealthDevice.Model.PULSE
        else -> null
    }

    /** Loads the activity with this local id and makes it the measured one. */
    fun loadActivity(localId: Long): Single<ActivityInfo> = activityInfoRepository.findById(localId).doOnSuccess { activityInfo = it }

    /** Today's activity of this definition (a new one when there is none) becomes the measured one. */
    fun loadActivityForDefinition(definitionId: Long): Single<ActivityInfo> =
        activityFactory.getActivityInfoForDay(definitionId, Timestamp.FACTORY.now()).doOnSuccess { activityInfo = it }

    /** The latest cardio activity of today, or null when there is none; it becomes the measured one. */
    fun loadLatestCardioActivity(): Single<ActivityInfo?> =
        activityRepository.findAllForDay(userDetails.getActiveUserId().toLong(), Timestamp.FACTORY.now())
            .flatMapObservable { Observable.from(it.reversed()) }
            .concatMap { activityInfoRepository.findById(it.localId!!).toObservable() }
            .firstOrDefault(null) { it?.activityDefinition?.isTypeCardio == true }
            .toSingle()
            .doOnSuccess { if (it != null) activityInfo = it }

    /** The device the measurement runs on. */
    fun getDeviceModel(): NeoHealthDevice.Model? = getNeoHealthModel()
}
