/*
 * Holds one credit history entry as carried in JSON: change, resulting amount, optional note,
 * editor name, timestamp and unlimited flag; only the note may be null.
 */
package velrato.android.coaching.domain.api.credit.jsonmodel

import com.squareup.moshi.JsonClass

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter =  true)
class ClubMemberCreditHistoryJsonModel(var change: Int,
                                       var new_amount: Int,
                                       var note: String?,
                                       var editor_name: String,
                                       var timestamp: Long,
                                       var is_unlimited: Boolean) : JsonModel
