/*
 * Defines the SQLite schema of the activity instance table, named actinst: column name constants,
 * one create statement and five index statements, all built once as strings in the companion
 * object. onCreate runs the create statement and then each index, while onUpgrade alters an
 * existing table for three specific old versions. Two column names come from other tables'
 * constants, so those columns share their names with ActivityDefinitionTable and
 * PlanDefinitionTable. The remaining companion members are aliases and getters that return these
 * same strings under other names.
 */
package velrato.android.activity_core.domain.db.activity

import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.domain.db.DatabaseTable

class ActivityTable : DatabaseTable {

    companion object {

        val TABLE_NAME = "actinst"

        val ID = "_id"
        val ACTIVITY_INSTANCE_ID = "actinstid"
        /**
         * Takes its name from ActivityDefinitionTable.ACTDEF_ID, so the definition id column
         * carries the same name here and in that table.
         */
        val ACTIVITY_DEFINITION_LOCAL_ID = ActivityDefinitionTable.ACTDEF_ID
        val USER_ID = "user_id"
        val DONE = "done"
        val KCAL = "kcal"
        val INST_REST_PERIOD = "inst_rest_period"
        val INST_REST_AFTER_EXERCISE = "inst_rest_after_exercise"
        val COACH_NOTE = "coach_note"
        val PERSONAL_NOTE = "personal_note"
        val EXTERNAL_ACTIVITY_ID = "external_activity_id"
        val EXTERNAL_ORIGIN = "external_origin"
        val CLIENT_ID = "client_id"
        val EVENT_ID = "event_id"
        val ORIGINAL_ACTIVITY_INSTANCE_ID = "original_activity_instance_id"

        val STEPS = "steps"
        val DURATION = "duration"
        val DISTANCE = "distance"
        val SPEED = "speed"
        val SET_TYPE = "set_type"

        val REPS = "reps"
        val SECONDS_IN_SETS = "seconds_in_sets"
        val WEIGHTS = "weights"
        val RESTS_AFTER_SETS = "rests_after_sets"
        val LINKED_TO_NEXT_IN_ORDER = "linked_to_next_in_order"

        val PLAN_INSTANCE_LOCAL_ID = "planinst_local_id"
        val PLAN_INSTANCE_ID = "planinstid"
        val PLAN_DEFINITION_LOCAL_ID = "plan_definition_local_id"
        /**
         * Takes its name from PlanDefinitionTable.REMOTE_ID, so the plan definition id column is
         * named as in that table.
         */
        val PLAN_DEFINITION_ID = PlanDefinitionTable.REMOTE_ID
        val DAY_ID = "dayid"
        val DAY_NAME = "dayname"

        val MODIFIED = "modified"
        val TIMESTAMP = "timestamp"
        val ORDER = "ord"
        val DIRTY = "dirty"
        val DELETED = "deleted"

        /**
         * The not null columns are the definition local id, modified, set_type and
         * linked_to_next_in_order, so every insert must supply them; reps and weights are blobs
         * while seconds_in_sets and rests_after_sets are text. With the names above the statement
         * begins "create table actinst (_id integer primary key autoincrement,actinstid integer,"
         * and ends "linked_to_next_in_order integer not null);".
         */
        private val CREATE_TABLE_SQL = StringBuilder("create table ")
                .append(TABLE_NAME).append(" (")
                .append(ID).append(" integer primary key autoincrement,")
                .append(ACTIVITY_INSTANCE_ID).append(" integer,")
                .append(ACTIVITY_DEFINITION_LOCAL_ID).append(" integer not null,")
                .append(USER_ID).append(" integer,")
                .append(ORDER).append(" integer,")
                .append(DONE).append(" integer,")
                .append(KCAL).append(" real,")
                .append(COACH_NOTE).append(" text,")
                .append(PERSONAL_NOTE).append(" text,")
                .append(DIRTY).append(" integer,")
                .append(DELETED).append(" integer,")
                .append(TIMESTAMP).append(" integer,")
                .append(MODIFIED).append(" integer not null,")
                .append(REPS).append(" blob,")
                .append(WEIGHTS).append(" blob,")
                .append(SECONDS_IN_SETS).append(" text,")
                .append(RESTS_AFTER_SETS).append(" text,")
                .append(SET_TYPE).append(" integer not null,")
                .append(DISTANCE).append(" real,")
                .append(SPEED).append(" real,")
                .append(DURATION).append(" integer,")
                .append(INST_REST_AFTER_EXERCISE).append(" integer,")
                .append(STEPS).append(" integer,")
                .append(PLAN_DEFINITION_LOCAL_ID).append(" integer,")
                .append(PLAN_DEFINITION_ID).append(" integer,")
                .append(PLAN_INSTANCE_ID).append(" integer,")
                .append(PLAN_INSTANCE_LOCAL_ID).append(" integer,")
                .append(DAY_ID).append(" integer,")
                .append(EXTERNAL_ACTIVITY_ID).append(" text,")
                .append(EXTERNAL_ORIGIN).append(" text,")
                .append(CLIENT_ID).append(" text,")
                .append(EVENT_ID).append(" text,")
                .append(ORIGINAL_ACTIVITY_INSTANCE_ID).append(" integer,")
                .append(DAY_NAME).append(" text,")
                .append(LINKED_TO_NEXT_IN_ORDER).append(" integer not null")
                .append(");").toString()
        /**
         * All index statements follow one pattern, "create index actinst_<column>_idx on actinst
         * (<column>);"; here the column name comes from ActivityDefinitionTable, so the index name
         * depends on that constant too.
         */
        private val CREATE_DEFINITION_INDEX = StringBuilder("create index ")
                .append(TABLE_NAME).append("_")
                .append(ACTIVITY_DEFINITION_LOCAL_ID).append("_idx on ")
                .append(TABLE_NAME).append(" (")
                .append(ACTIVITY_DEFINITION_LOCAL_ID).append(");").toString()

        private val CREATE_PLAN_DEFINITION_INDEX = StringBuilder("create index ")
                .append(TABLE_NAME).append("_")
                .append(PLAN_DEFINITION_ID).append("_idx on ")
                .append(TABLE_NAME).append(" (")
                .append(PLAN_DEFINITION_ID).append(");").toString()

        /**
         * Traced through the pattern this yields "create index actinst_timestamp_idx on actinst
         * (timestamp);".
         */
        private val CREATE_TIMESTAMP_INDEX = StringBuilder("create index ")
                .append(TABLE_NAME).append("_")
                .append(TIMESTAMP).append("_idx on ")
                .append(TABLE_NAME).append(" (")
                .append(TIMESTAMP).append(");").toString()

        private val CREATE_USER_INDEX = StringBuilder("create index ")
                .append(TABLE_NAME).append("_")
                .append(USER_ID).append("_idx on ")
                .append(TABLE_NAME).append(" (")
                .append(USER_ID).append(");").toString()

        /**
         * Also run by onUpgrade for oldVersion 118, right after the event_id column is added,
         * since the index needs that column to exist.
         */
        private val CREATE_EVENT_INDEX = StringBuilder("create index ")
                .append(TABLE_NAME).append("_")
                .append(EVENT_ID).append("_idx on ")
                .append(TABLE_NAME).append(" (")
                .append(EVENT_ID).append(");").toString()

        /** Names the callers use for the columns and statements above. */
        val TABLE = TABLE_NAME
        /**
         * REMOTE_ID resolves to actinstid, and REPS_IN_SETS and WEIGHTS_IN_SETS to the reps and
         * weights columns.
         */
        val REMOTE_ID = ACTIVITY_INSTANCE_ID
        val REPS_IN_SETS = REPS
        val WEIGHTS_IN_SETS = WEIGHTS
        val ACHIEVEMENT_ID = "achievement_id"
        /**
         * Holds the whole create statement from CREATE_TABLE_SQL, not a table name.
         */
        val PLAN_ACT_INST_TABLE = CREATE_TABLE_SQL

        /**
         * Getter properties that return the constants above on each read and add no logic of their
         * own.
         */
        val tableName: String
            get() = TABLE_NAME

        val createDefinitionIndex: String
            get() = CREATE_DEFINITION_INDEX

        val createPlanDefinitionIndex: String
            get() = CREATE_PLAN_DEFINITION_INDEX

        val createTimestampIndex: String
            get() = CREATE_TIMESTAMP_INDEX

        val createUserIndex: String
            get() = CREATE_USER_INDEX

        val userId: String
            get() = USER_ID

        val timestamp: String
            get() = TIMESTAMP

        val instRestPeriod: String
            get() = INST_REST_PERIOD

        val coachNote: String
            get() = COACH_NOTE

        val setType: String
            get() = SET_TYPE

        val secondsInSets: String
            get() = SECONDS_IN_SETS

        val restsAfterSets: String
            get() = RESTS_AFTER_SETS

        val linkedToNextInOrder: String
            get() = LINKED_TO_NEXT_IN_ORDER

        val planInstanceId: String
            get() = PLAN_INSTANCE_ID

        val planInstanceLocalId: String
            get() = PLAN_INSTANCE_LOCAL_ID

        val planDefinitionLocalId: String
            get() = PLAN_DEFINITION_LOCAL_ID

        val planDefinitionId: String
            get() = PLAN_DEFINITION_ID

        val dayId: String
            get() = DAY_ID

        val dayName: String
            get() = DAY_NAME

        val externalActivityId: String
            get() = EXTERNAL_ACTIVITY_ID

        val externalOrigin: String
            get() = EXTERNAL_ORIGIN

        val clientId: String
            get() = CLIENT_ID
    }

    /**
     * Each branch matches one exact oldVersion with ==, not >=, so a single call applies at most
     * one of the three changes; the create statement in onCreate already holds personal_note,
     * event_id and original_activity_instance_id, so a fresh table needs none of them.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 3) {
            // SQLite gives rows that already exist NULL in a column added with ALTER TABLE ADD
            // COLUMN.
            db.execSQL(StringBuilder("alter table ")
                    .append(TABLE_NAME)
                    .append(" add column ").append(PERSONAL_NOTE).append(" TEXT").toString())
        }

        if (oldVersion == 118) {
            db.execSQL(StringBuilder("alter table ")
                    .append(TABLE_NAME)
                    .append(" add column ").append(EVENT_ID).append(" TEXT").toString())
            db.execSQL(CREATE_EVENT_INDEX)
        }

        if (oldVersion == 122) {
            db.execSQL(StringBuilder("alter table ")
                    .append(TABLE_NAME)
                    .append(" add column ").append(ORIGINAL_ACTIVITY_INSTANCE_ID).append(" INTEGER").toString())
        }
    }

    /**
     * The table is created first because each create index statement fails in SQLite when its
     * table does not yet exist.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE_SQL)
        db.execSQL(CREATE_DEFINITION_INDEX)
        db.execSQL(CREATE_PLAN_DEFINITION_INDEX)
        db.execSQL(CREATE_TIMESTAMP_INDEX)
        db.execSQL(CREATE_USER_INDEX)
        db.execSQL(CREATE_EVENT_INDEX)
    }
}
