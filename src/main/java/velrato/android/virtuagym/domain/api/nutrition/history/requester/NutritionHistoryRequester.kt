/*
 * Fetches nutrition history for a date range. fetchHistory builds a NutritionHistoryRequestGet,
 * runs it through the inherited executeApiRequest, and maps the raw response into
 * NutritionHistoryItemJsonModel items with the injected parser. It then hands the Single to
 * applySchedulers before returning it.
 */
package velrato.android.virtuagym.domain.api.nutrition.history.requester

import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.api.nutrition.history.request.NutritionHistoryRequestGet
import velrato.android.virtuagym.domain.api.nutrition.history.response.NutritionHistoryItemApiResponseParser
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import rx.Single
import javax.inject.Inject

class NutritionHistoryRequester @Inject constructor() : ApiRequester() {

    /**
     * Field-injected after construction. It is read as soon as fetchHistory is called, so calling
     * it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiResponseParser: NutritionHistoryItemApiResponseParser

    /**
     * actAsUser and actAsClub pass through unchanged, and the request drops either one when it is
     * not positive.
     */
    fun fetchHistory(startDate: Timestamp, endDate: Timestamp, actAsUser: Int, actAsClub: Int): Single<List<NutritionHistoryItemJsonModel>> =
        executeApiRequest(NutritionHistoryRequestGet(startDate, endDate, actAsUser, actAsClub))
        .map(
            ParseApiResponseToJsonModels(
                apiResponseParser
            )
        )
        .applySchedulers()
}
