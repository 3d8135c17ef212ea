package velrato.android.activity_core.domain.model.activityplayeritem

import java.io.Serializable

/**
 * One activity handed to the activity player: its local id (null when not stored yet) and the
 * remote id of its definition.
 */
data class ActivityPlayerItem(val localId: Long?, val definitionRemoteId: Long) : Serializable
