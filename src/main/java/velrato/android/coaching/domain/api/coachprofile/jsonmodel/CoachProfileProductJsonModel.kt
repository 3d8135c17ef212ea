/*
 * One product a coach profile lists, read by Moshi; price and currency sign may be null.
 */
package velrato.android.coaching.domain.api.coachprofile.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class CoachProfileProductJsonModel(
    var name: String,
    var price: String?,
    var currency_sign: String?
) : JsonModel
