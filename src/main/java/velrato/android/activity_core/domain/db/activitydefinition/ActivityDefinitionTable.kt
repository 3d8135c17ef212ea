/*
 * Defines the SQLite schema for the activity definition table. The companion holds the column
 * names, second names for some of those columns, text fragments for the activity browser query,
 * and a statement that adds an extra actdefid index. onCreate hands the columns to the
 * DatabaseUtils table builder in order, runs the builder, then executes that index statement.
 * onUpgrade adds columns to tables made by older schema versions. onCreate already includes every
 * column onUpgrade adds, so a freshly created table needs none of those statements.
 */
package velrato.android.activity_core.domain.db.activitydefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * Implements DatabaseTable through onCreate and onUpgrade and has no fields of its own, so every
 * name used here lives in the companion.
 */
class ActivityDefinitionTable : DatabaseTable {
    companion object {
        val TABLE_NAME = "activitydef"

        /**
         * ReplaceAllActivityDefinitions stores model.id here and binds the same value into each
         * instruction row. onCreate makes this column NOT NULL and UNIQUE, so two models with the
         * same id cannot both be stored.
         */
        val ACTDEF_ID = "actdefid"            // integer unique, has index
        val URL_ID = "url_id"                 // text
        val ORD = "ord"                       // integer
        val MODIFIED = "modified"             // integer

        val NAME = "name"                     // text not null
        /**
         * Holds the name with everything except ASCII letters, digits and spaces removed and runs
         * of spaces collapsed. onCreate declares it NOT NULL.
         */
        val NAME_SAFE = "name_safe"           // text
        val ACTIVITY_TYPE = "activitytype"              // int not null
        val DIFFICULTY = "difficulty"         // int not null
        val PRO = "pro"                       // integer
        val MET = "met"                       // real
        val CLUB_ID = "club_id"               // integer
        val SEARCH = "search"                 // text
        val MUSCLE_PRIMARY = "musc_prim"      // text - possibly null
        val MUSCLE_SECONDARY = "musc_sec"     // text - possibly null
        val MUSCLE_PRIMARY_KEYS = "musc_prim_keys"          // text - Comma separated list of primary muscle keys.
        val MUSCLE_SECONDARY_KEYS = "musc_sec_keys"         // text - Comma separated list of secondary muscle keys.
        val USES_WEIGHTS = "usesweights"      // integer
        val READ_ONLY = "readonly"            // integer
        val GPS = "gps"                       // boolean
        val HAS_DISTANCE = "hasdistance"
        val HAS_3D_ANIMATION = "has_3d_animation"
        val AVATAR_ROTATION = "avatar_rotation"
        val AVATAR_SCALE = "avatar_scale"
        val IS_YOGA_ACTIVITY = "is_yoga_activity"
        val IS_STANDING_ANIMATION = "is_standing_animation"
        val IS_CLASS = "is_class"             // boolean

        val DEF_DURATION = "def_duration"

        val ADDABLE = "addable"               // integer
        val YOUTUBE_ID = "youtube_id"         // text
        val YOUTUBE_ID_FEMALE = "youtube_id_female" // text
        val EQUIPMENT = "equipment"           // text
        val EQUIPMENT_KEYS = "equipment_keys"           // text - Comma separated list of equipment keys.
        val REST_AFTER_EXERCISE = "rest_after_exercise"   // integer

        // Set info
        val DEF_SET_TYPE = "def_set_type"           // integer
        /**
         * Filled with the bytes that BitFiddling.intListToBytes makes from the model's reps list,
         * unlike the two set columns below, which hold joined text.
         */
        val DEF_REPS = "def_reps"                   // byte[]
        val DEF_SECONDS_IN_SETS = "def_seconds_in_sets"     // text
        val DEF_RESTS_AFTER_SETS = "def_rests_after_sets"   // text

        val REST_PERIOD = "rest_period"       // integer

        // Images + video
        val VIDEO = "video"                  // url
        val VIDEO_FEMALE = "video_female"    // url
        val STILL = "still"                  // url
        val STILL_FEMALE = "still_female"    // url
        val THUMBNAIL = "thumbnail"          // url
        val THUMBNAIL_FEMALE = "thumbnail_female"    // url

        /** Names the callers use for the columns above. */
        val THUMBNAIL_MALE = THUMBNAIL
        /**
         * From here through tableName each value copies a constant above, so renaming that column
         * renames these too. UNIT_COLUMN and CLUB_URL_COLUMN are the two with literal strings of
         * their own.
         */
        val PRIMARY_MUSCLEGROUPS_KEYS = MUSCLE_PRIMARY_KEYS
        val SECONDARY_MUSCLEGROUPS_KEYS = MUSCLE_SECONDARY_KEYS
        val NAME_SAFE_COLUMN = NAME_SAFE
        val EQUIPMENT_COLUMN = EQUIPMENT
        val UNIT_COLUMN = "unit"
        val CLUB_URL_COLUMN = "club_url"
        val tableName = TABLE_NAME

        /** Extra columns of the activity browser query, each after the "def." alias the query writes first. */
        val LIST_SUMMARY = "$THUMBNAIL, def.$THUMBNAIL_FEMALE"
        val LIST_DETAILS = "$DIFFICULTY, def.$PRO"
        /**
         * Gives "equipment_keys, def.musc_prim_keys", so the query must place "def." directly
         * before it with no space.
         */
        val LIST_EXTRA = "$EQUIPMENT_KEYS, def.$MUSCLE_PRIMARY_KEYS"

        /**
         * Expands to "create index activitydef_actdefid_idx on activitydef (actdefid);". It has no
         * "if not exists", so it must only run where this index does not yet exist.
         */
        val CREATE_INDEX_SQL = "create index ${TABLE_NAME}_${ACTDEF_ID}_idx on $TABLE_NAME (" + ACTDEF_ID + ");"
    }

    /**
     * Builds the whole current schema in one pass. The explicit index statement comes after
     * table.execute(), so the table exists before the index is added.
     */
    override fun onCreate(database: SQLiteDatabase) {
        val table = DatabaseUtils.newTableBuilder(database, TABLE_NAME)

        table.addIdColumn()
        table.addConstrainedColumn(ACTDEF_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL, DatabaseUtils.CONSTRAINT.UNIQUE)
        // Sits directly after the actdefid column. Putting another column between the two lines
        // would change the builder's last column at this call.
        table.indexLastColumn()
        table.addColumn(URL_ID, DatabaseUtils.TYPE.TEXT)
        table.addColumn(ORD, DatabaseUtils.TYPE.INTEGER)
        table.addConstrainedColumn(NAME, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        // The replace operation derives this value from the non-null model.name, so every row it
        // writes meets this NOT NULL.
        table.addConstrainedColumn(NAME_SAFE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn(ACTIVITY_TYPE, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addColumn(MET, DatabaseUtils.TYPE.REAL)
        table.addConstrainedColumn(DIFFICULTY, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addColumn(SEARCH, DatabaseUtils.TYPE.TEXT)
        table.addColumn(MUSCLE_PRIMARY, DatabaseUtils.TYPE.TEXT)
        table.addColumn(MUSCLE_SECONDARY, DatabaseUtils.TYPE.TEXT)
        table.addColumn(MUSCLE_PRIMARY_KEYS, DatabaseUtils.TYPE.TEXT)
        table.addColumn(MUSCLE_SECONDARY_KEYS, DatabaseUtils.TYPE.TEXT)
        table.addColumn(USES_WEIGHTS, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(GPS, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(DEF_DURATION, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(VIDEO, DatabaseUtils.TYPE.TEXT)
        table.addColumn(VIDEO_FEMALE, DatabaseUtils.TYPE.TEXT)
        table.addColumn(STILL, DatabaseUtils.TYPE.TEXT)
        table.addColumn(STILL_FEMALE, DatabaseUtils.TYPE.TEXT)
        table.addColumn(THUMBNAIL, DatabaseUtils.TYPE.TEXT)
        table.addColumn(THUMBNAIL_FEMALE, DatabaseUtils.TYPE.TEXT)

        table.addColumn(PRO, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(READ_ONLY, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(HAS_DISTANCE, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(HAS_3D_ANIMATION, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(AVATAR_ROTATION, DatabaseUtils.TYPE.REAL)
        table.addColumn(AVATAR_SCALE, DatabaseUtils.TYPE.REAL)
        table.addColumn(IS_YOGA_ACTIVITY, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(IS_STANDING_ANIMATION, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(CLUB_ID, DatabaseUtils.TYPE.INTEGER)

        table.addColumn(IS_CLASS, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(MODIFIED, DatabaseUtils.TYPE.INTEGER)
        table.indexLastColumn()                               // When the row was updated.
        table.addColumn(REST_AFTER_EXERCISE, DatabaseUtils.TYPE.INTEGER)

        table.addColumn(ADDABLE, DatabaseUtils.TYPE.INTEGER)
        table.indexLastColumn()
        table.addColumn(YOUTUBE_ID, DatabaseUtils.TYPE.TEXT)
        table.addColumn(YOUTUBE_ID_FEMALE, DatabaseUtils.TYPE.TEXT)
        table.addColumn(EQUIPMENT, DatabaseUtils.TYPE.TEXT)
        table.addColumn(EQUIPMENT_KEYS, DatabaseUtils.TYPE.TEXT)
        // NOT NULL is met by every replace insert, which always writes 1 for time-based models and
        // 0 otherwise.
        table.addConstrainedColumn(DEF_SET_TYPE, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addColumn(DEF_REPS, DatabaseUtils.TYPE.BLOB)
        table.addColumn(DEF_SECONDS_IN_SETS, DatabaseUtils.TYPE.TEXT)
        table.addColumn(DEF_RESTS_AFTER_SETS, DatabaseUtils.TYPE.TEXT)

        table.execute()

        database.execSQL(CREATE_INDEX_SQL)
    }

    /**
     * Each block runs only when oldVersion equals its number exactly, so one call runs at most one
     * block.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int) {
        // NOTE: Upgrade from version 1
        if (oldVersion == 1) {
            // Adds the five avatar and animation columns with the same types onCreate gives them.
            DatabaseUtils.tryExecute(database, "alter table " + TABLE_NAME + " add column " + HAS_3D_ANIMATION + " INTEGER")
            DatabaseUtils.tryExecute(database, "alter table " + TABLE_NAME + " add column " + AVATAR_ROTATION + " REAL")
            DatabaseUtils.tryExecute(database, "alter table " + TABLE_NAME + " add column " + AVATAR_SCALE + " REAL")
            DatabaseUtils.tryExecute(database, "alter table " + TABLE_NAME + " add column " + IS_YOGA_ACTIVITY + " INTEGER")
            DatabaseUtils.tryExecute(database, "alter table " + TABLE_NAME + " add column " + IS_STANDING_ANIMATION + " INTEGER")
        }

        // NOTE: Upgrade from version 18
        if (oldVersion == 18) {
            // Adds the female video, still, thumbnail and YouTube id columns. Every replace insert
            // writes values for these, so an upgraded table needs them before a replace runs.
            DatabaseUtils.tryExecute(database, "alter table " + TABLE_NAME + " add column " + VIDEO_FEMALE + " TEXT")
            DatabaseUtils.tryExecute(database, "alter table " + TABLE_NAME + " add column " + STILL_FEMALE + " TEXT")
            DatabaseUtils.tryExecute(database, "alter table " + TABLE_NAME + " add column " + THUMBNAIL_FEMALE + " TEXT")
            DatabaseUtils.tryExecute(database, "alter table " + TABLE_NAME + " add column " + YOUTUBE_ID_FEMALE + " TEXT")
        }
    }
}
