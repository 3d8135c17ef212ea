/*
 * Stamps the selected coach client with a new picture file name, marks it dirty with the current
 * time as modified, stores it as the selected client in prefs and returns the update's Single of
 * changed rows.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.model

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.unit.Timestamp
import velrato.android.logging.Logger
import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

class UpdateMemberPictureFunc(
    private val interactor: MemberPictureInteractor,
    private val fileName: String
) : Func1<CoachClient?, Single<Int>> {
    override fun call(client: CoachClient?): Single<Int> {
        if (client != null) {
            client.picture = fileName
            client.dirty = true
            client.modified = Timestamp.FACTORY.now()

            interactor.coachClientDataMapper.saveSelectedToPrefs(client)
            return interactor.coachClientDataMapper.updateCoachClient(client)
        } else {
            // A null client changes nothing and yields a count of 0.
            Logger.d("No selected client to set member picture for.")
        }
        // No client was updated
        return ScalarSynchronousSingle.create(0)
    }
}
