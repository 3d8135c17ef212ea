package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model

import velrato.android.common.data.Gender
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxActivityLevel

/** The body data the Onyx scale measures with: of the user, or of the coach's selected client. */
data class NeoHealthOnyxSettings(
    val gender: Gender?,
    val birthday: Timestamp?,
    val age: Int,
    val height: Height,
    val heightText: String,
    val activityLevel: NeoHealthOnyxActivityLevel?,
)
