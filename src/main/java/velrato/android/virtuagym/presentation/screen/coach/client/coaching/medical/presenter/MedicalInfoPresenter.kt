/*
 * Loads a client's medical information from the medical info repository and shows it through
 * MedicalInfoView: injuries, chronic diseases, an extra-info text for each, and an emergency
 * contact name and phone. The rows it loads are kept in the *Info fields. The edit screen fills
 * the list and text fields, and save() turns every touched value into a repository write, zips the
 * writes and finishes the activity once all succeed. Loading before saving lets save() update the
 * loaded rows; while those fields are null, new rows come from MedicalInfoFactory. view is
 * lateinit and must be set before any method that reaches the view is called.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity
import app.db.sql.CommonUtils
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.model.medicalinfo.ChronicDisease
import velrato.android.coaching.domain.model.medicalinfo.Injury
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel
import java.util.Locale
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.internal.util.ScalarSynchronousSingle
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

open class MedicalInfoPresenter
    @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var medicalInfoFactory: MedicalInfoFactory
    @Inject
    lateinit var model: MedicalInfoModel
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var externalActionHandler: ExternalActionHandler
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor


    lateinit var view: MedicalInfoView

    // Rows last loaded for the extra-info texts and the emergency contact; null means none was
    // found. save() updates or removes these rows.
    var diseaseExtraInfo: MedicalInfo? = null
    var injuryExtraInfo: MedicalInfo? = null

    // Edited values waiting for save(): null means untouched and nothing is written, while an
    // empty string removes the stored row.
    var emergencyContactName: String? = null
    var emergencyContactPhone: String? = null
    var emergencyContactInfo: MedicalInfo? = null
    var emergencyPhoneInfo: MedicalInfo? = null

    var diseaseExtraInfoText: String? = null
    var injuryExtraInfoText: String? = null

    // Holds the subscription started by save().
    var subscriptions = CompositeSubscription()

    // Items chosen on the edit screen; null leaves the stored rows of that type as they are.
    var injuries: MutableList<Injury>? = null
    var chronicDiseases: MutableList<ChronicDisease>? = null

    fun loadMedicalInfo() {
        view.showLoading()
        view.hideErrorMessage()

        // This callback clears the injury list and re-adds every row on each emission, so a
        // repeated emission does not show rows twice.
        model.medicalInfoRepository.observeQuery(
                model.medicalInfoRepository.createFindQuery(MedicalInfoType.INJURY).build()).subscribe(Action1<List<MedicalInfo>> { medicalInfoList ->
            view.clearInjuries()

            for (medicalInfo in medicalInfoList) {
                try {
                    // A stored value such as "knee" is upper-cased with the English locale to KNEE
                    // and looked up as an Injury constant to get its label. valueOf throws for a
                    // value with no matching constant, and the catch then shows the text as
                    // stored.
                    val injury = Injury.valueOf(medicalInfo.value.toUpperCase(Locale.ENGLISH))
                    val injuryLabel = resourceRetriever.getString(injury.nameResId)
                    view.addInjury(injuryLabel)
                } catch (e: Exception) {
                    view.addInjury(medicalInfo.value)
                }
            }

            // hasInjuries comes from this emission and goes to the view together with the
            // extra-info text, which is fetched again each time.
            val hasInjuries = medicalInfoList.isNotEmpty()
            // The result is null when no extra-info row exists; it is kept in injuryExtraInfo so
            // save() edits that row.
            CommonUtils.loadMedicalInfo(model.medicalInfoRepository, MedicalInfoType.INJURY_EXTRA_INFO, 1, "query").subscribe(Action1<MedicalInfo?> { medicalInfo ->
                injuryExtraInfo = medicalInfo
                view.setInjuryExtraInfo(if (medicalInfo != null) medicalInfo.value else null, hasInjuries)
            }, OnErrorLogException())
        }, OnErrorLogException())

        model.medicalInfoRepository.observeQuery(
                model.medicalInfoRepository.createFindQuery(MedicalInfoType.DISEASE).build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<List<MedicalInfo>> { medicalInfoList ->
            view.clearDiseases()

            for (medicalInfo in medicalInfoList) {
                try {
                    // Diseases use the same lookup and fallback as injuries, against
                    // ChronicDisease.
                    val chronicDisease = ChronicDisease.valueOf(medicalInfo.value.toUpperCase(Locale.ENGLISH))
                    val diseaseLabel = resourceRetriever.getString(chronicDisease.nameResId)
                    view.addDisease(diseaseLabel)
                } catch (e: Exception) {
                    view.addDisease(medicalInfo.value)
                }

            }

            val hasDiseases = medicalInfoList.isNotEmpty()
            CommonUtils.loadMedicalInfo(model.medicalInfoRepository, MedicalInfoType.DISEASE_EXTRA_INFO, 1, "query").subscribe(Action1<MedicalInfo?> { medicalInfo ->
                diseaseExtraInfo = medicalInfo
                view.setDiseaseExtraInfo(if (medicalInfo != null) medicalInfo.value else null, hasDiseases)
            }, OnErrorLogException())
        }, OnErrorLogException())

        // The phone is loaded inside the name's callback, so emergencyContactInfo is already set
        // when the two are checked together. With a name but no phone, the view gets
        // setEmergencyContact and then showEmergencyPhoneEmpty; with neither, it gets
        // showEmergencyContactEmpty and then showNoEmergencyInfo.
        CommonUtils.loadMedicalInfo(model.medicalInfoRepository, MedicalInfoType.EMERGENCY_CONTACT_NAME, 1, "query").subscribe(Action1<MedicalInfo?> { medicalInfo ->
            emergencyContactInfo = medicalInfo
            if (medicalInfo != null) {
                view.setEmergencyContact(medicalInfo.value)
            } else {
                view.showEmergencyContactEmpty()
            }

            CommonUtils.loadMedicalInfo(model.medicalInfoRepository, MedicalInfoType.EMERGENCY_PHONE_NUMBER, 1, "query").subscribe(Action1<MedicalInfo?> { medicalInfo ->
                emergencyPhoneInfo = medicalInfo
                if (emergencyContactInfo == null && emergencyPhoneInfo == null) {
                    view.showNoEmergencyInfo()
                } else {
                    if (medicalInfo != null) {
                        view.setEmergencyContactPhone(medicalInfo.value)
                    } else {
                        view.showEmergencyPhoneEmpty()
                    }
                }
            }, OnErrorLogException())
        }, OnErrorLogException())
    }

    fun onEditClicked() {
        view.activity.startActivity(Intent(view.activity, EditMedicalInfoActivity::class.java))
    }

    fun clickEmergencyPhone() {
        // Does nothing unless a phone row was loaded and has a value.
        emergencyPhoneInfo?.value?.let { externalActionHandler.dialPhoneNumber(it) }
    }

    /**
     * Stores what the edit screen collected (only what was touched: a null list or text is left
     * as stored), then closes the screen.
     */
    fun save() {
        val saves = mutableListOf<Single<*>>()
        // Enum names are lower-cased with the English locale, matching the upper-casing done when
        // loading, so KNEE is stored as "knee".
        injuries?.let { list -> saves.add(replaceAll(MedicalInfoType.INJURY, list.map { it.name.lowercase(Locale.ENGLISH) })) }
        chronicDiseases?.let { list -> saves.add(replaceAll(MedicalInfoType.DISEASE, list.map { it.name.lowercase(Locale.ENGLISH) })) }
        injuryExtraInfoText?.let { saves.add(saveMedicalInfo(MedicalInfoType.INJURY_EXTRA_INFO, it, injuryExtraInfo)) }
        diseaseExtraInfoText?.let { saves.add(saveMedicalInfo(MedicalInfoType.DISEASE_EXTRA_INFO, it, diseaseExtraInfo)) }
        emergencyContactName?.let { saves.add(saveMedicalInfo(MedicalInfoType.EMERGENCY_CONTACT_NAME, it, emergencyContactInfo)) }
        emergencyContactPhone?.let { saves.add(saveMedicalInfo(MedicalInfoType.EMERGENCY_PHONE_NUMBER, it, emergencyPhoneInfo)) }
        // zip emits once every write has succeeded and fails on the first error, which goes to
        // OnErrorLogException instead of FinishActivityAction, so the activity stays open. With
        // nothing touched, Single.just(0) still lets the screen close.
        val all: Single<*> = if (saves.isEmpty()) Single.just(0) else Single.zip(saves) { it.size }
        // Writes run on the io scheduler, and the finish happens on the main thread.
        subscriptions.add(all.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(FinishActivityAction(this), OnErrorLogException()))
    }

    /** Rows of this type whose value is no longer chosen are removed, newly chosen values are added. */
    private fun replaceAll(type: MedicalInfoType, values: List<String>): Single<*> =
        model.medicalInfoRepository.select(model.medicalInfoRepository.createFindQuery(type).build()).flatMap { stored ->
            val removed = stored.filter { info -> values.none { it.equals(info.value, ignoreCase = true) } }
                .map { model.dataMapper.markOrDeleteMedicalInfo(it) }
            // Both filters compare case-insensitively. Stored {knee, back} with chosen {back, hip}
            // gives one removal (knee) and one addition (hip), and leaves back alone.
            val added = values.filter { value -> stored.none { it.value.equals(value, ignoreCase = true) } }
                .map { model.dataMapper.replaceMedicalInfo(medicalInfoFactory.createMedicalInfo(type, it, model.userId)) }
            val operations = removed + added
            // With nothing to change, a Single of 0 is returned instead of zipping an empty list.
            if (operations.isEmpty()) Single.just(0) else Single.zip(operations) { it.size }
        }

    // A non-empty value updates the loaded row, or creates one through the factory when none was
    // loaded, and passes it to replaceMedicalInfo. An empty value sends the loaded row to
    // markOrDeleteMedicalInfo. An empty value with no loaded row returns a Single of 0, so every
    // call yields one Single.
    fun saveMedicalInfo(type: MedicalInfoType, value: String, info: MedicalInfo?): Single<*> {
        var medicalInfo: MedicalInfo? = info
        if (!TextUtils.isEmpty(value)) {
            if (medicalInfo != null) {
                medicalInfo.value = value
            } else {
                medicalInfo = medicalInfoFactory.createMedicalInfo(type, value, model.userId)
            }

            return model.dataMapper.replaceMedicalInfo(medicalInfo!!) // -- Now it is non-nullable --
        }

        return medicalInfo?.let {
            model.dataMapper.markOrDeleteMedicalInfo(it)
        }?: ScalarSynchronousSingle.create(0)

    }

    // Callbacks driven by loadMedicalInfo. activity is used to start the edit screen and by
    // FinishActivityAction to close it.
    interface MedicalInfoView {

        fun showLoading()
        fun clearInjuries()
        fun clearDiseases()
        fun hideErrorMessage()

        fun addInjury(injury: String)
        fun addDisease(disease: String)

        fun setInjuryExtraInfo(extraInfo: String?, userHasInjuries: Boolean)
        fun setDiseaseExtraInfo(extraInfo: String?, userHasDiseases: Boolean)

        fun showNoEmergencyInfo()
        fun setEmergencyContact(contact: String)
        fun showEmergencyContactEmpty()
        fun setEmergencyContactPhone(phone: String)
        fun showEmergencyPhoneEmpty()

        val activity: Activity
    }

}
