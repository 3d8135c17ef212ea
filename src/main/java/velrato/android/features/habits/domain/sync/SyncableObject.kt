/*
 * Serializable base type for objects that the sync repository and task handle.
 */
package velrato.android.features.habits.domain.sync

import java.io.Serializable

open class SyncableObject : Serializable
