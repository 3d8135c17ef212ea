/*
 * Loads the client's current main goal by combining two asynchronous sources: the full goal list
 * and the newest MAIN_GOAL medical-info record. Single.zip waits for both, matches the record
 * against the list, and the result is wrapped by applySchedulers before it is returned.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.goal

import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import javax.inject.Inject
import rx.Single
import rx.functions.Func2

class CoachClientGoalInteractor @Inject constructor() {

    /**
     * goal is null when no goal's technicalValue equals medicalInfo.value.
     */
    class CoachClientGoal(val medicalInfo: MedicalInfo, val goal: Goal?)

    @Inject
    lateinit var medicalInfoRepository: MedicalInfoRepository
    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    fun retrieveCoachClientGoal(): Single<CoachClientGoal?> {
        val goalsSubject = goalRetrieveInteractor.getGoals()
        val clientGoalSubject = medicalInfoRepository.selectByType(MedicalInfoType.MAIN_GOAL)
        // Newest-first ordering plus limit(1) makes findFirst return only the latest main-goal
        // entry.
        clientGoalSubject.addClause("ORDER BY", "timestamp_created DESC")
        clientGoalSubject.limit(1)
        val medicalInfoSelect = clientGoalSubject.build()
        // Pairs the client's latest main-goal entry with the goal whose technical value matches it.
        return applySchedulers(Single.zip(goalsSubject, medicalInfoRepository.findFirst(medicalInfoSelect), object : Func2<List<Goal?>, MedicalInfo?, CoachClientGoal?> {
            override fun call(goals: List<Goal?>, clientGoalInfo: MedicalInfo?): CoachClientGoal? {
                return if (clientGoalInfo != null) {
                    var currentGoal: Goal? = null

                    for (goal: Goal? in goals) {
                        // The first match wins: if goals A and B both have technicalValue "x" and
                        // the record's value is "x", A is chosen. A null list entry gives a null
                        // technicalValue, which matches only a null value.
                        if (goal?.technicalValue == clientGoalInfo.value) {
                            currentGoal = goal
                            break
                        }
                    }

                    CoachClientGoal(clientGoalInfo, currentGoal)
                }
                else {
                    // With no main-goal record, the result is null instead of a CoachClientGoal.
                    null
                }
            }
        }))
    }

}
