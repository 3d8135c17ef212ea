package velrato.android.common.domain.sync.task;

/**
 * Shared base type for sync tasks. It has no members of its own.
 */
public abstract class SyncTask {
}
