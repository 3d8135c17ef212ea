/*
 * Holds the activity values carried in a scanned QR code's JSON, each field bound by its
 * @JsonField name to a short key such as "cal" or "wei_u", and each stays null when its key is
 * absent.
 */
package velrato.android.virtuagym.presentation.screen.scanner.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class QrCodeContentActivityJsonModel : JsonModel {
    @JvmField
    @JsonField(name = ["cal"])
    var calories: Int? = null

    @JvmField
    @JsonField(name = ["dis"])
    var distance: Float? = null

    @JvmField
    @JsonField(name = ["dis_u"])
    var distanceUnit: String? = null

    @JvmField
    @JsonField(name = ["dur"])
    var duration: Long? = null

    @JvmField
    @JsonField(name = ["id"])
    var id: Long? = null

    /**
     * Elements may be null as well as the list itself, so a JSON null inside the array is kept as
     * a null entry.
     */
    @JvmField
    @JsonField(name = ["sts"])
    var statuses: List<Int?>? = null

    @JvmField
    @JsonField(name = ["sts_t"])
    var statusType: Int? = null

    @JvmField
    @JsonField(name = ["wei"])
    var weights: List<Int?>? = null

    @JvmField
    @JsonField(name = ["wei_u"])
    var weightUnit: String? = null
}
