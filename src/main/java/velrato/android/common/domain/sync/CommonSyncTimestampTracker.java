package velrato.android.common.domain.sync;

import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.sync.timestamptracker.BaseSyncTimestampTracker;

/**
 * Remembers per kind of data (and optionally per club or other id) when it was last synced, in the
 * "VelratoApp.LastSync" preferences. A zero time means "never synced": the next sync fetches all.
 */
public class CommonSyncTimestampTracker {

    public enum Options implements SyncOptions {
        ACHIEVEMENT_DEFINITION, ACHIEVEMENT_INSTANCE, ACTIVITY, ACTIVITY_DEFINITION, ACTIVITY_DEFINITION_CLUB,
        ACTIVITY_DEFINITION_MINE, ALL_COACH_CLIENTS, BANNER, BODYMETRIC, BODYMETRIC_DEFINITION, CLUB,
        CLUB_APP_SETTINGS, CLUB_GOALS, COACH_CLIENT, FOOD_DEFINITION, FOOD_DEFINITION_CLUB, FOOD_INSTANCE,
        FOOD_PLAN, FROM_BACKGROUND_SYNC, GROUPS, PLAN_DEFINITION, PLAN_DEFINITION_CLUB, PLAN_DEFINITION_MINE,
        PLAN_DEFINITION_SUBSCRIBED_CLUB, PLAN_DEFINITION_USED, PLAN_INSTANCE, SYNC, TO_BACKGROUND_SYNC, USER,
        USER_SETTINGS, VIDEO_ON_DEMAND;

        /** Prefix of the keys this option's times are stored under. */
        public final String key = "sync." + name().toLowerCase();
    }

    private final String key;

    private CommonSyncTimestampTracker(String key) {
        this.key = key;
    }

    private static String key(Options option, long id) {
        return option.key + (id != 0 ? "." + id : "");
    }

    public static CommonSyncTimestampTracker getTracker(Options option) { return getTracker(option, 0); }

    public static CommonSyncTimestampTracker getTracker(Options option, long id) {
        return new CommonSyncTimestampTracker(key(option, id));
    }

    /** The last sync time in seconds, as the API's sync_from takes it. */
    public long getTimestamp() { return getLastSyncTimestamp().getSeconds(); }

    public long getSyncTimestamp() { return getTimestamp(); }

    public Timestamp getLastSyncTimestamp() { return BaseSyncTimestampTracker.getLastSyncTimestamp(key); }

    public void save(Timestamp timestamp) { BaseSyncTimestampTracker.saveLastSyncTimestamp(key, timestamp); }

    public static Timestamp getTimestamp(Options option) { return getTracker(option).getLastSyncTimestamp(); }

    public static Timestamp getLastSyncTimestamp(Options option) { return getTimestamp(option); }

    public static Timestamp getLastSyncTimestamp(Options option, long id) { return getTracker(option, id).getLastSyncTimestamp(); }

    public static void setTimestamp(Options option, Timestamp timestamp) { getTracker(option).save(timestamp); }

    public static void setLastSyncTimestamp(Options option, Timestamp timestamp) { setTimestamp(option, timestamp); }

    public static void updateTimestamp(Options option, Timestamp timestamp) { setTimestamp(option, timestamp); }

    public static void updateTimestamp(Options option) { setTimestamp(option, Timestamp.now()); }

    public static void updateSyncTimestamp(Options option, long id, Timestamp timestamp) { getTracker(option, id).save(timestamp); }

    /** Stores the time and how many items that sync brought. */
    public static void updateWithCount(Options option, long count, Timestamp timestamp) {
        setTimestamp(option, timestamp);
        BaseSyncTimestampTracker.saveLastSyncTimestamp(option.key + ".count", Timestamp.FACTORY.fromMillis(count));
    }

    /** Forgets the last sync time, so the next sync fetches everything again. */
    public static void reset(Options option) { setTimestamp(option, Timestamp.FACTORY.fromMillis(0)); }

    public static void markDirty(Options option) { reset(option); }
}
