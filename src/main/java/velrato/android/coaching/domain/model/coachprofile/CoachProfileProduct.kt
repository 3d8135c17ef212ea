package velrato.android.coaching.domain.model.coachprofile

import java.io.Serializable

/**
 * A product a coach offers; price is null when none is shown.
 */
data class CoachProfileProduct(
    var name: String,
    var price: Double?,
    var currencySign: String?
) : Serializable
