package velrato.android.virtuagym.domain.api.clubevent.response

import com.squareup.moshi.JsonClass
import velrato.android.networking.api.response.BaseApiGetResponseV0
import velrato.android.virtuagym.domain.api.clubevent.jsonmodel.ClubEventJsonModel

/**
 * Moshi generates the JSON adapter for this club event GET reply. The result list and its count
 * override members of BaseApiGetResponseV0, and the reply also carries a status code, a status
 * message and a timestamp.
 */
@JsonClass(generateAdapter = true)
data class ClubEventGetResponse(
    var statuscode: Int,
    var statusmessage: String,
    override var result_count: Long,
    var timestamp: Long,
    override var result: List<ClubEventJsonModel>
) : BaseApiGetResponseV0<ClubEventJsonModel>
