/*
 * Defines the app's SQLite database: which tables it holds, a lookup for one club, and the
 * step-by-step schema migration that brings an older stored database up to version 124. getTables
 * supplies the table set and adds four coaching tables only when the has_coaching_features
 * resource is true. hasCoachingFeatures also gates several upgrade steps. onUpgrade runs one step
 * for each target version between the stored and new version, in order, inside a single
 * transaction. Most schema changes go through tryExecSql, which logs and swallows errors, while
 * other steps reset sync bookkeeping in VelratoAppBase and CommonSyncTimestampTracker or adjust
 * stored preferences.
 */
package velrato.android.virtuagym.domain.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.coaching.R
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.banner.BannerTable
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import velrato.android.common.domain.db.club.ClubInfo
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.common.domain.db.clubgoal.ClubGoalTable
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.common.domain.db.group.GroupTable
import velrato.android.common.domain.db.navigationitem.NavigationItemTable
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable
import velrato.android.common.domain.db.user.UserTable
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable
import velrato.android.features.habits.domain.db.habit.HabitTable
import velrato.android.features.vod.domain.db.VideoOnDemandVideoTable
import velrato.android.logging.Logger
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationTable
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable

import java.util.Random


/** NavigationItemTable's home_screen_visible column (private there); the version 50 upgrade adds it. */
private const val HOME_SCREEN_VISIBLE_COLUMN = "home_screen_visible"

/**
 * Passes schema version 124 to DatabaseHelper; the highest case in onUpgrade's step switch is also
 * 124, so raising this number needs a matching new case or the step only logs through the default
 * branch.
 */
class FitnessDatabase(val context: Context, dbName: String) : DatabaseHelper(context, dbName, 124) {
    /**
     * Builds a fresh list on every call, so the coaching check is re-evaluated each time from the
     * current resources.
     */
    override fun getTables(): List<DatabaseTable> {
        val tables = ArrayList<DatabaseTable>()
        tables.add(AchievementDefinitionTable())
        tables.add(AchievementInstanceTable())
        tables.add(ActivityInstructionTable())
        tables.add(ActivityDefinitionTable())
        tables.add(ActivityHeartRateSessionTable())
        tables.add(ActivityTable())
        tables.add(BannerTable())
        tables.add(BodyMetricDefinitionTable())
        tables.add(BodyMetricTable())
        tables.add(CheckInBarcodeTable())
        tables.add(ClubTable())
        tables.add(ClubFeatureTable())
        tables.add(ClubMemberTable())
        tables.add(CustomHomeScreenSettingsTable())
        tables.add(FoodPlanTable())
        tables.add(GroupTable())
        tables.add(NavigationItemTable())
        tables.add(NotificationTable())
        tables.add(PlanDefinitionTable())
        tables.add(PlanInstanceTable())
        tables.add(SocialUpdateTable())
        tables.add(UserTable())
        tables.add(ClubEventTable())
        tables.add(HabitTable())
        tables.add(ClubGoalTable())
        tables.add(ClubSubscribedContentTable())
        tables.add(RecentSearchTable())
        tables.add(VideoOnDemandVideoTable())

        // The four coaching tables are listed only in builds whose has_coaching_features resource
        // is true; otherwise they are absent from the returned list.
        if (hasCoachingFeatures()) {
            tables.add(CoachClientTable())
            tables.add(MedicalInfoTable())
            tables.add(MemberNoteTable())
            tables.add(MemberPermissionsTable())
        }

        return tables
    }

    /**
     * Returns true when the statement threw, not when it succeeded; the exception is recorded and
     * swallowed so an upgrade step can continue past a column that already exists.
     */
    fun tryExecSql(db: SQLiteDatabase, sql: String): Boolean {
        var isError = false
        try {
            db.execSQL(sql)
        } catch (e: Exception) {
            Logger.recordException(e)
            isError = true
        }
        return isError
    }

    /**
     * Runs each statement in argument order with no catch, unlike tryExecSql; the first failing
     * statement throws out of the caller, and inside onUpgrade that skips setTransactionSuccessful
     * so the whole upgrade rolls back.
     */
    fun execSqlAll(db: SQLiteDatabase, vararg statements: String) {
        for (statement in statements) {
            db.execSQL(statement)
        }
    }

    /**
     * Looks up one club by id on the readable database; returns null when no row has that id,
     * otherwise a ClubInfo built from the first matching row.
     */
    fun getClubInfo(clubId: Long): ClubInfo? {
        val db = readableDatabase
        var clubInfo: ClubInfo? = null
        // The id is passed as a bound argument rather than concatenated, and null projection,
        // grouping and ordering mean all columns of the matching row are returned in default
        // order.
        val cursor = db.query(ClubTable.tableName, null, ClubTable.idColumn + "=?",
                arrayOf(clubId.toString()), null, null, null)
        // Only the first row is used; if several rows share the id the rest are ignored, and with
        // no rows clubInfo stays null.
        if (cursor.moveToNext()) {
            clubInfo = ClubInfo()
            cursor.getString(cursor.getColumnIndex(ClubTable.nameColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.emailColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.websiteColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.hoursColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.hoursNotesColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.locationColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.domainColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.phoneColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.formattedAddressColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.facebookPageColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.clubInfoCoverImageColumn))
            // portalGroupId is the only field this method assigns on the returned ClubInfo.
            clubInfo.portalGroupId = cursor.getInt(cursor.getColumnIndex(ClubTable.portalGroupIdColumn))
            cursor.getString(cursor.getColumnIndex(ClubTable.servicesColumn))
        }
        // Closed only on the normal path, after the row has been read.
        cursor.close()
        return clubInfo
    }

    /**
     * Read from a boolean resource, so the answer is fixed per build and resource configuration;
     * getTables and upgrade steps 71, 72 and 124 branch on it.
     */
    fun hasCoachingFeatures(): Boolean {
        return context.resources.getBoolean(R.bool.has_coaching_features)
    }

    /**
     * Calls the base open handling first, then logs the version the opened database reports.
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)

        Logger.writeLog("onOpen: version=" + db.version, null)
    }

    /**
     * The base upgrade runs before any of the steps below.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        super.onUpgrade(db, oldVersion, newVersion)

        // Only a real upgrade runs the numbered steps; an equal or lower newVersion takes the
        // drop-and-recreate path at the end.
        if (newVersion > oldVersion) {
            Logger.writeLog("onUpgrade: Upgrade needed: old version=$oldVersion, new version=$newVersion", null)

            // Every step from the old to the new version shares this one transaction, so the
            // schema changes are committed together or not at all.
            db.beginTransaction()
            try {

            // Each iteration applies the step for target version i + 1, so with oldVersion 70 and
            // newVersion 124 it runs cases 71 through 124 in ascending order; oldVersion itself is
            // never re-run.
            for (i in oldVersion until newVersion) {
                Logger.writeLog("onUpgrade: upgrading database from version " + oldVersion + " to version " + (i + 1), null)
                // Versions with no case, such as 26 or 57 through 61, fall through to the default
                // branch and only log.
                when (i + 1) {
                    // Adds the two plan columns, then writes PLAN_FLAG 0 and GOAL 1 into every
                    // existing plan row, because the updates have no where clause.
                    25 -> {
                        tryExecSql(db, "alter table " + PlanDefinitionTable.TABLE_NAME + " add column " + PlanDefinitionTable.PLAN_FLAG + " integer")
                        tryExecSql(db, "alter table " + PlanDefinitionTable.TABLE_NAME + " add column " + PlanDefinitionTable.GOAL + " integer")
                        tryExecSql(db, "update " + PlanDefinitionTable.TABLE_NAME + " set " + PlanDefinitionTable.PLAN_FLAG + "=0")
                        tryExecSql(db, "update " + PlanDefinitionTable.TABLE_NAME + " set " + PlanDefinitionTable.GOAL + "=1")
                    }

                    // Both target versions run the same block, so an upgrade crossing 27 and 28
                    // runs it twice; the second pass's add-column statements fail and are logged
                    // by tryExecSql.
                    27, 28 -> {
                        DatabaseUtils.dropTable(db, "planactinst")
                        DatabaseUtils.dropIndexes(db, ActivityTable.DISTANCE)
                        // PLAN_ACT_INST_TABLE, DONE and KCAL are constants run directly as SQL
                        // statements.
                        tryExecSql(db, ActivityTable.PLAN_ACT_INST_TABLE)
                        tryExecSql(db, ActivityTable.DONE)
                        tryExecSql(db, ActivityTable.KCAL)
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.COACH_NOTE + " integer")
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.ID + " text")
                    }

                    // Adds timestamp, modified and deleted columns to the plan definition table;
                    // version 32 later fills and indexes the modified column.
                    29 -> {
                        tryExecSql(db, "alter table " + PlanDefinitionTable.TABLE_NAME + " add column timestamp integer")
                        tryExecSql(db, "alter table " + PlanDefinitionTable.TABLE_NAME + " add column modified integer")
                        tryExecSql(db, "alter table " + PlanDefinitionTable.TABLE_NAME + " add column deleted integer")
                    }

                    // Runs once for each of 30 and 31 when both are crossed; the repeated
                    // add-column fails quietly and the club table's last-sync key is removed each
                    // time.
                    30, 31 -> {
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.mapImgColumn + " text")
                        VelratoAppBase.instance.removeLastSyncKey(ClubTable.tableName)
                    }

                    // Stores the same constant as the activity definition last-sync value and as
                    // the modified value of every row.
                    32 -> {
                        VelratoAppBase.instance.setLastSyncValue(ActivityDefinitionTable.TABLE_NAME, 1394806823000L)
                        tryExecSql(db, "alter table " + ActivityDefinitionTable.TABLE_NAME + " add column " + "modified integer")
                        // The same ContentValues is reused for the plan definition update below,
                        // so plan rows receive the identical modified value; the null where clause
                        // updates every row in both tables.
                        var cv = ContentValues()
                        cv.put("modified", 1394806823000L)
                        db.update(ActivityDefinitionTable.TABLE_NAME, cv, null, null)
                        // Each index is created through DatabaseUtils.createNextIndex after the
                        // column it covers exists, so this step depends on versions 29 and 32
                        // having added those columns.
                        DatabaseUtils.createNextIndex(db, ActivityDefinitionTable.TABLE_NAME, "modified")
                        db.update(PlanDefinitionTable.TABLE_NAME, cv, null, null)
                        DatabaseUtils.createNextIndex(db, PlanDefinitionTable.TABLE_NAME, "modified")
                        DatabaseUtils.createNextIndex(db, PlanDefinitionTable.TABLE_NAME, "timestamp")
                        DatabaseUtils.createNextIndex(db, PlanDefinitionTable.TABLE_NAME, "lastused")
                        DatabaseUtils.createNextIndex(db, PlanDefinitionTable.TABLE_NAME, PlanDefinitionTable.REMOTE_ID)
                    }

                    // Creates the banner table, then adds two activity definition columns and
                    // indexes on three columns.
                    35 -> {
                        BannerTable().createTable(db)
                        tryExecSql(db, "alter table " + ActivityDefinitionTable.TABLE_NAME + " add column " + ActivityDefinitionTable.NAME_SAFE_COLUMN + " text")
                        tryExecSql(db, "alter table " + ActivityDefinitionTable.TABLE_NAME + " add column " + ActivityDefinitionTable.UNIT_COLUMN + " integer")
                        DatabaseUtils.createNextIndex(db, ActivityDefinitionTable.TABLE_NAME, ActivityDefinitionTable.NAME_SAFE)
                        DatabaseUtils.createNextIndex(db, ActivityDefinitionTable.TABLE_NAME, ActivityDefinitionTable.EQUIPMENT_COLUMN)
                        DatabaseUtils.createNextIndex(db, ActivityDefinitionTable.TABLE_NAME, ActivityDefinitionTable.UNIT_COLUMN)
                    }

                    // Adds the SEARCH text column to the activity definition table.
                    37 -> tryExecSql(db, "alter table " + ActivityDefinitionTable.TABLE_NAME
                            + " add column " + ActivityDefinitionTable.SEARCH + " text")

                    // Drops the two club event tables by literal name.
                    39 -> {
                        DatabaseUtils.dropTable(db, "clubevent")
                        DatabaseUtils.dropTable(db, "clubeventschedule")
                    }

                    40 -> {
                        BodyMetricDefinitionTable().createTable(db)
                    }

                    // Removes the plan definition table's last-sync key and adds an indexed
                    // INDEXED_COLUMN.
                    41 -> {
                        VelratoAppBase.instance.removeLastSyncKey(PlanDefinitionTable.TABLE_NAME)
                        tryExecSql(db, "alter table " + PlanDefinitionTable.TABLE_NAME + " add column " + PlanDefinitionTable.INDEXED_COLUMN + " integer")
                        DatabaseUtils.createNextIndex(db, PlanDefinitionTable.TABLE_NAME, PlanDefinitionTable.INDEXED_COLUMN)
                    }

                    // Shared by 42 and 43 like the earlier paired cases; crossing both runs the
                    // five club column additions twice, and the second round only logs errors.
                    42, 43 -> {
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.clubInfoCoverImageColumn + " TEXT")
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.cityColumn + " TEXT")
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.langColumn + " TEXT")
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.androidApplicationIdColumn + " TEXT")
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.iosAppIdColumn + " TEXT")
                    }

                    // Creates the social update, group and user tables through each table's own
                    // createTable.
                    44 -> {
                        SocialUpdateTable().createTable(db)
                        GroupTable().createTable(db)
                        UserTable().createTable(db)
                    }

                    // Adds three activity definition columns using string templates.
                    45 -> {
                        tryExecSql(db, "alter table ${ActivityDefinitionTable.TABLE_NAME} add column ${ActivityDefinitionTable.CLUB_URL_COLUMN} TEXT")
                        tryExecSql(db, "alter table ${ActivityDefinitionTable.TABLE_NAME} add column ${ActivityDefinitionTable.ORD} TEXT")
                        tryExecSql(db, "alter table ${ActivityDefinitionTable.TABLE_NAME} add column ${ActivityDefinitionTable.NAME} TEXT")
                    }

                    // Adds the same NAME column as version 45, so an upgrade crossing both gets a
                    // logged failure here; a database already at 45 adds nothing new.
                    46 -> {
                        tryExecSql(db, "alter table " + ActivityDefinitionTable.TABLE_NAME
                                + " add column " + ActivityDefinitionTable.NAME + " TEXT")
                    }

                    // Creates the navigation item table.
                    47 -> NavigationItemTable().createTable(db)
                    // After adding the portal group id column, sets the club table's last-sync
                    // value to 0.
                    48 -> {
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.portalGroupIdColumn + " integer")
                        VelratoAppBase.instance.setLastSyncValue(ClubTable.tableName, 0L)
                    }

                    // Adds a club accent colour column and an activity reps column, then sets the
                    // club and navigation item last-sync values to 0.
                    49 -> {
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.accentColorColumn + " INTEGER")
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.REPS + " TEXT")
                        VelratoAppBase.instance.setLastSyncValue(ClubTable.tableName, 0L)
                        VelratoAppBase.instance.setLastSyncValue(NavigationItemTable.tableName, 0L)
                    }

                    // Adds the home screen visible column, then sets it to 1 in every row; WHERE 1
                    // is always true, so no row is skipped.
                    50 -> {
                        tryExecSql(db, "alter table " + NavigationItemTable.tableName
                                + " add column " + HOME_SCREEN_VISIBLE_COLUMN + " INTEGER")
                        tryExecSql(db, "UPDATE " + NavigationItemTable.tableName + " SET "
                                + HOME_SCREEN_VISIBLE_COLUMN + " = 1 WHERE 1")
                    }

                    // Versions 51 and 52 each reset one table's last-sync value to 0; 53 resets a
                    // stored preference to 0.
                    51 -> VelratoAppBase.instance.setLastSyncValue(ActivityDefinitionTable.TABLE_NAME, 0L)
                    52 -> VelratoAppBase.instance.setLastSyncValue(BodyMetricTable.tableName, 0L)
                    53 -> VelratoAppBase.prefs.setInt("usersettings.selected_period", 0)
                    // Adds services and print logo columns to the club table and sets its
                    // last-sync value to 0.
                    54 -> {
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.servicesColumn + " TEXT")
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.printLogoColumn + " TEXT")
                        VelratoAppBase.instance.setLastSyncValue(ClubTable.tableName, 0L)
                    }

                    // SQLite only accepts a NOT NULL column added by ALTER TABLE when it has a
                    // non-null default, so existing body metric rows receive 1 in the new column.
                    55 -> {
                        tryExecSql(db, "alter table " + BodyMetricTable.tableName
                                + " add column " + BodyMetricTable.idColumn + " INTEGER NOT NULL DEFAULT(1)")
                    }

                    // Marks the club activity definition sync option dirty through
                    // CommonSyncTimestampTracker.
                    56 -> CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                    // Every fitgroup row is deleted before the NOT NULL column is added with
                    // default 0, then five sync options are marked dirty.
                    62 -> {
                        tryExecSql(db, "DELETE FROM fitgroup")
                        tryExecSql(db, "alter table fitgroup add column pending_invitation INTEGER NOT NULL DEFAULT(0)")
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION)
                    }

                    // Marks the general, own and club plan definition sync options dirty; versions
                    // 67 and 105 repeat this set, and 105 adds the used option.
                    64 -> {
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    }

                    // Adds two text columns to the activity table for the local definition id and
                    // the instance id.
                    65 -> {
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID + " TEXT")
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.ACTIVITY_INSTANCE_ID + " TEXT")
                    }

                    66 -> CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB)
                    67 -> {
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    }

                    // Marks six sync options dirty, creates the club feature and custom home
                    // screen settings tables, and adds a superclub id column to the club table.
                    68 -> {
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.BANNER)
                        ClubFeatureTable().createTable(db)
                        CustomHomeScreenSettingsTable().createTable(db)
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.superclubIdColumn + " INTEGER")
                    }

                    // Marks club sync dirty, creates both achievement tables, and adds an
                    // achievement id column to activities and an affiliate shop link column to
                    // clubs.
                    69 -> {
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB)
                        AchievementDefinitionTable().createTable(db)
                        AchievementInstanceTable().createTable(db)
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.ACHIEVEMENT_ID + " TEXT")
                        tryExecSql(db, "alter table " + ClubTable.tableName + " add column " + ClubTable.affiliateShopLinkColumn + " TEXT")
                    }

                    // Dropping and recreating the plan definition table discards every stored plan
                    // definition row, and the three plan definition sync options are then marked
                    // dirty.
                    70 -> {
                        DatabaseUtils.dropTable(db, PlanDefinitionTable.TABLE_NAME)
                        PlanDefinitionTable().createTable(db)
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.PERSONAL_NOTE + " INTEGER")
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.EXTERNAL_ACTIVITY_ID + " INTEGER")
                        // ACTDEF_ID is a constant run directly as an SQL statement.
                        tryExecSql(db, ActivityDefinitionTable.ACTDEF_ID)

                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    }

                    // Only the four listed flavour names repeat version 70's work; for any other
                    // flavour, the notification table is created and the device token refreshed
                    // only when coaching features are off, so coaching builds outside the list do
                    // nothing at this step.
                    71 -> if (listOf("clubalpha", "clubbeta", "clubgamma", "clubdelta")
                                    .contains(BuildFlavourConfig.flavourName)) {
                        DatabaseUtils.dropTable(db, PlanDefinitionTable.TABLE_NAME)
                        PlanDefinitionTable().createTable(db)
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.PERSONAL_NOTE + " INTEGER")
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.EXTERNAL_ACTIVITY_ID + " INTEGER")
                        tryExecSql(db, ActivityDefinitionTable.ACTDEF_ID)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    } else if (!hasCoachingFeatures()) {
                        NotificationTable().createTable(db)
                        DeviceRegistrationDataMapper().refreshToken()
                    }

                    // Adds three activity columns and a body metric user id column, then fills
                    // that id in every existing body metric row.
                    72 -> {
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.SET_TYPE + " INTEGER")
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.EXTERNAL_ORIGIN + " INTEGER")
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.CLIENT_ID + " INTEGER")
                        tryExecSql(db, "alter table " + BodyMetricTable.tableName + " add column " + BodyMetricTable.userIdColumn + " INTEGER")
                        // The userId from prefs is concatenated straight into the SQL, so the
                        // values are read when this step runs.
                        // No where clause, so every existing body metric row gets the current user
                        // id.
                        tryExecSql(db, "UPDATE " + BodyMetricTable.tableName + " SET "
                                + BodyMetricTable.userIdColumn + " = "
                                + VelratoAppBase.prefs.userId)
                        // These statements use execSqlAll, so unlike the rest of this step a
                        // failure here throws and rolls back the whole upgrade transaction.
                        if (!hasCoachingFeatures()) {
                            execSqlAll(db, ActivityTable.INST_REST_PERIOD)
                            execSqlAll(db, BodyMetricTable.indexName)
                            // Creates the plan instance table only for builds without coaching
                            // features; version 75 drops and recreates it for every build.
                            PlanInstanceTable().createTable(db)
                        }
                    }

                    // Marks club sync dirty and creates the heart rate session table.
                    73 -> {
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB)
                        ActivityHeartRateSessionTable().createTable(db)
                    }

                    // Creates the check-in barcode table.
                    74 -> CheckInBarcodeTable().createTable(db)
                    // Drops plan_instance by literal name before recreating it, so any stored plan
                    // instances are discarded and the plan instance sync option is marked dirty.
                    75 -> {
                        DatabaseUtils.dropTable(db, "plan_instance")
                        PlanInstanceTable().createTable(db)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_INSTANCE)
                    }

                    // DURATION is NOT NULL with default 0, so existing activity rows get 0 instead
                    // of failing the add.
                    76 -> {
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.DURATION + " INTEGER NOT NULL DEFAULT 0")
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.STEPS + " TEXT")
                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.EVENT_ID + " TEXT")
                        // Copies ORIGINAL_ACTIVITY_INSTANCE_ID into the new EVENT_ID column, only
                        // for rows where the source is not null; other rows keep a null EVENT_ID.
                        tryExecSql(db, " UPDATE " + ActivityTable.TABLE_NAME + " SET "
                                + ActivityTable.EVENT_ID + " = "
                                + ActivityTable.ORIGINAL_ACTIVITY_INSTANCE_ID + " WHERE "
                                + ActivityTable.ORIGINAL_ACTIVITY_INSTANCE_ID + " IS NOT NULL")
                        tryExecSql(db, "alter table " + ActivityDefinitionTable.TABLE_NAME + " add column " + ActivityDefinitionTable.PRO + " INTEGER NOT NULL DEFAULT 0")
                        tryExecSql(db, "alter table " + ActivityDefinitionTable.TABLE_NAME + " add column " + ActivityDefinitionTable.MET + " TEXT")
                        tryExecSql(db, "alter table " + ActivityDefinitionTable.TABLE_NAME + " add column " + ActivityDefinitionTable.ACTIVITY_TYPE + " TEXT")
                        // Copies DIFFICULTY into the new ACTIVITY_TYPE column wherever DIFFICULTY
                        // is not null.
                        tryExecSql(db, " UPDATE " + ActivityDefinitionTable.TABLE_NAME + " SET "
                                + ActivityDefinitionTable.ACTIVITY_TYPE + " = " + ActivityDefinitionTable.DIFFICULTY + " WHERE "
                                + ActivityDefinitionTable.DIFFICULTY + " IS NOT NULL")
                    }

                    // Recreating the social update table drops all stored updates; the
                    // rest-after-exercise column defaults to 0 for existing activities.
                    77 -> {
                        DatabaseUtils.dropTable(db, SocialUpdateTable.tableName)
                        SocialUpdateTable().createTable(db)

                        tryExecSql(db, "alter table " + ActivityTable.TABLE_NAME + " add column " + ActivityTable.INST_REST_AFTER_EXERCISE + " INTEGER NOT NULL DEFAULT 0")
                    }

                    // Drops fitgroup by literal name and recreates it through GroupTable, which
                    // discards the stored groups, then marks group sync dirty.
                    79 -> {
                        DatabaseUtils.dropTable(db, "fitgroup")
                        GroupTable().createTable(db)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.GROUPS)
                    }

                    // Adds a NAME text column to the plan definition table.
                    80 -> tryExecSql(db, "alter table " + PlanDefinitionTable.TABLE_NAME
                            + " add column " + PlanDefinitionTable.NAME + " TEXT")

                    // Both versions add the same DURATION column, so an upgrade crossing 86 and 87
                    // logs a failed second add.
                    86, 87 -> {
                        tryExecSql(db, "alter table " + PlanDefinitionTable.TABLE_NAME
                                + " add column " + PlanDefinitionTable.DURATION + " INTEGER")
                        // The preference is set only when the upgrade stops at 87 or earlier; with
                        // oldVersion 85 and newVersion 87 it is written on both passes, while an
                        // upgrade to 124 never writes it here.
                        if (newVersion <= 87) {
                            VelratoAppBase.prefs.setInt("database_tables_version", 5)
                        }
                    }

                    // Lowers the stored workout filter level by one, for example 3 becomes 2; when
                    // nothing is stored the default 0 becomes -1.
                    92 -> {
                        val level = VelratoAppBase.prefs.getIntWithDefault("usersettings.workout_filter_level", 0)
                        VelratoAppBase.prefs.setInt("usersettings.workout_filter_level", level - 1)
                    }

                    95 -> { // Switch workout reminder from 9am to around 4pm
                        val currentHours = VelratoAppBase.prefs.getIntWithDefault("usersettings.reminder.workout.hourofday", 0)
                        val currentMinutes = VelratoAppBase.prefs.getIntWithDefault("usersettings.reminder.workout.minute", 0)
                        // Only an exact 9:00 setting is moved; a missing setting reads as 0:00
                        // through the defaults and is left alone.
                        val definitelyHasDefaultValues = currentHours == 9 && currentMinutes == 0

                        if (definitelyHasDefaultValues) {
                            var hours = 16
                            // nextInt(13) returns 0 through 12, so minutes is 0 to 60 in steps of
                            // five; 60 rolls over to 17:00, giving reminder times from 16:00 to
                            // 17:00.
                            var minutes = Random().nextInt(13) * 5 // every 5 minutes
                            if (minutes == 60) {
                                hours++
                                minutes = 0
                            }

                            VelratoAppBase.prefs.setInt("usersettings.reminder.workout.hourofday", hours)
                            VelratoAppBase.prefs.setInt("usersettings.reminder.workout.minute", minutes)
                        }
                    }

                    // Both versions set the own and club plan definition sync timestamps to the
                    // same fixed moment.
                    96, 98 -> {
                        val now = Timestamp.FACTORY.fromSeconds(1543665600) // 2018-12-01
                        CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE, now);
                        CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB, now);
                    }

                    // Versions 97, 113 and 119 only mark club sync dirty.
                    97 -> CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB)
                    105 -> {
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_USED)
                    }

                    // Sets LOCAL_ID to 1 on every plan definition row whose THUMBNAIL column
                    // equals 1, then marks own plan definition sync dirty.
                    109 -> {
                        tryExecSql(db, "UPDATE " + PlanDefinitionTable.TABLE_NAME + " SET "
                                + PlanDefinitionTable.LOCAL_ID + " = 1 WHERE "
                                + PlanDefinitionTable.THUMBNAIL + " = 1")
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE);
                    }

                    // Marks both activity definition sync options and club sync dirty.
                    112 -> {
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB)
                    }

                    113 -> CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB)
                    // Removes one display preference key; version 117 copies prefs.isProUser into
                    // the member.pro boolean.
                    116 -> VelratoAppBase.prefs.remove("usersettings.activity_list_item_display_density_option")
                    117 -> VelratoAppBase.prefs.setBoolean("member.pro", VelratoAppBase.prefs.isProUser)
                    // Sets the activity sync timestamp from relativeDays(-90).
                    118 -> CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY, Timestamp.FACTORY.relativeDays(-90))
                    119 -> CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB)
                    // Marks body metric definition sync dirty.
                    123 -> CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION)
                    // Only coaching builds delete the device token at this step; other builds do
                    // nothing.
                    124 -> if (hasCoachingFeatures()) {
                        // Clear out the device token in the coach app.
                        DeviceRegistrationDataMapper().deleteToken()
                    }

                    else -> Logger.writeLog("onUpgrade: hit default branch!", "VelratoDB")
                }
            }

            // Reached only when no step threw; without it endTransaction rolls back all the schema
            // changes made above.
            db.setTransactionSuccessful()
            } finally {
                // Runs on both success and exception, committing or rolling back the shared
                // transaction.
                db.endTransaction()
            }
        } else {
            // Taken when newVersion is not greater than oldVersion: the five core tables below are
            // dropped and onCreate rebuilds the schema instead of migrating it.
            Logger.logMessage("Drop database")
            // These use execSQL directly, so a failure throws; if exists lets tables that are
            // already missing pass silently.
            db.execSQL("drop table if exists " + PlanDefinitionTable.TABLE_NAME)
            db.execSQL("drop table if exists " + ActivityDefinitionTable.tableName)
            db.execSQL("drop table if exists " + ActivityInstructionTable.tableName)
            db.execSQL("drop table if exists " + ActivityTable.TABLE_NAME)
            db.execSQL("drop table if exists " + BodyMetricTable.tableName)

            // Rebuilds the database after the drops, using the same handler as a first-time
            // install.
            onCreate(db)
        }
    }

    companion object
}
