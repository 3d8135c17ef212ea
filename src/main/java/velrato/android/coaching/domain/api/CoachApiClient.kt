/*
 * Builds the Retrofit service interfaces for the coaching endpoints from one shared Retrofit
 * instance, which the injected factory creates on first use.
 */
package velrato.android.coaching.domain.api

import velrato.android.coaching.domain.api.client.client.CoachClientApiClient
import velrato.android.coaching.domain.api.clubmember.client.ClubMemberApiClient
import velrato.android.coaching.domain.api.coachprofile.client.CoachProfileApiClient
import velrato.android.coaching.domain.api.credit.client.ClubMemberCreditApiClient
import velrato.android.coaching.domain.api.medicalinfo.client.MedicalInfoApiClient
import velrato.android.coaching.domain.api.note.client.ClubMemberNoteApiClient
import velrato.android.common.data.api.MonolithRetrofitFactory
import retrofit2.Retrofit
import javax.inject.Inject

class CoachApiClient @Inject constructor() {

    @Inject lateinit var monolithRetrofitFactory: MonolithRetrofitFactory
    /**
     * Created on first access rather than at construction, because the factory field is only set
     * by injection after the constructor runs.
     */
    private val monolithRetroFit: Retrofit by lazy { monolithRetrofitFactory.create() }

    /**
     * Each service proxy is created once, on first access, and reused afterwards.
     */
    val clubMemberNoteApi: ClubMemberNoteApiClient by lazy { monolithRetroFit.create(ClubMemberNoteApiClient::class.java) }
    val medicalInfoApi: MedicalInfoApiClient by lazy { monolithRetroFit.create(MedicalInfoApiClient::class.java) }
    /**
     * Declared without an explicit type, so its type is inferred from the create call.
     */
    val coachClientApi by lazy { monolithRetroFit.create(CoachClientApiClient::class.java) }
    val creditApi: ClubMemberCreditApiClient by lazy { monolithRetroFit.create(ClubMemberCreditApiClient::class.java) }
    val coachProfileApi: CoachProfileApiClient by lazy { monolithRetroFit.create(CoachProfileApiClient::class.java) }
    val clubMemberApi: ClubMemberApiClient by lazy { monolithRetroFit.create(ClubMemberApiClient::class.java) }
}
