package velrato.android.common.domain.sync;

/**
 * What a sync was about: the options of a timestamp tracker, sent on SyncBus when that sync ends.
 */
public interface SyncOptions {
}
