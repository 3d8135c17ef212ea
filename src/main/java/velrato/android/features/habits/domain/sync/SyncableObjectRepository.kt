/*
 * Supplies the objects that SyncTask posts (unsynced) and puts (updated) before it downloads.
 */
package velrato.android.features.habits.domain.sync

abstract class SyncableObjectRepository<Syncable : SyncableObject> {

    abstract suspend fun getUnsynced(): List<Syncable>

    abstract suspend fun getUpdated(): List<Syncable>
}
