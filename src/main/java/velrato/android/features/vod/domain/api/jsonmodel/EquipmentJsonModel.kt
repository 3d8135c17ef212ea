/*
 * Carries one equipment item parsed from JSON. Quantity is optional and defaults to null, unlike
 * ID, Code and Name.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EquipmentJsonModel(
    override val ID: Int,
    val Code: String,
    @Json(name = "Name") val name: String,
    val Quantity: Int? = null
) : IdentifiableJsonModel
