package velrato.android.features.vod.domain.api.jsonmodel

/**
 * A filter option from the video API (category, focus, difficulty, equipment, instructor),
 * identified by its ID.
 */
interface IdentifiableJsonModel {
    val ID: Int

    val id: Int
        get() = ID
}
