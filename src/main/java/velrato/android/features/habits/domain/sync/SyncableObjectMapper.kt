/*
 * Marker interface with no members, for mappers of syncable objects.
 */
package velrato.android.features.habits.domain.sync

interface SyncableObjectMapper<T : SyncableObject>
