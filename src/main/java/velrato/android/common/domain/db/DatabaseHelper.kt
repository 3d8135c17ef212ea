/*
 * Builds and migrates the SQLite schema using two separate counters: the SQLiteOpenHelper database
 * version and a tables version stored in preferences under "database_tables_version". onCreate
 * creates every table from getTables and records tables version 124. onUpgrade first steps through
 * each database version after the old one and creates the tables introduced at that step through
 * createTables. It then raises the stored tables version one step at a time up to 124, calling
 * onUpgrade on every table that was not just created. Subclasses supply the table list, and the
 * upgrade path casts this to FitnessDatabase.
 */
package velrato.android.common.domain.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.db.clubgoal.ClubGoalTable
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.features.habits.domain.db.habit.HabitTable
import velrato.android.features.vod.domain.db.VideoOnDemandVideoTable
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.db.FitnessDatabase
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable

abstract class DatabaseHelper(context: Context, name: String, currentDbVersion: Int) : SQLiteOpenHelper(context, name, null, currentDbVersion) {

    abstract fun getTables(): List<DatabaseTable>

    /**
     * Reads 0 when nothing has been saved yet, and in that case an upgrade replays every table
     * step from 1 up to 124.
     */
    val tablesVersion: Int
        get() = VelratoAppBase.prefs.getInt("database_tables_version", 0)

    override fun onCreate(db: SQLiteDatabase) {
        // setTransactionSuccessful is reached only after every createTable call returns, so
        // endTransaction commits the whole set of tables together.
        db.beginTransaction()
        for (table in getTables()) {
            Logger.d("creating table " + table.javaClass.simpleName)
            table.createTable(db)
        }
        db.setTransactionSuccessful()
        db.endTransaction()

        // 124 is the current tables version
        VelratoAppBase.prefs.save("database_tables_version", 124)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        var currentVersion = oldVersion

        Logger.d("onUpgrade: currentVersion : " + currentVersion + " | newVersion : " + newVersion)
        Logger.d("onUpgrade: currentTablesVersion : " + tablesVersion + " | newTablesVersion : 124")

        // Nothing runs unless the database version rises, and in that case the tables version is
        // left untouched too. For example, old 119 and new 121 runs the creation steps for 120 and
        // 121.
        if (newVersion > currentVersion) {
            // Tables introduced in a version are created before the existing tables get upgraded.
            val createdTables = mutableListOf<DatabaseTable>()

            while (currentVersion < newVersion) {
                currentVersion++
                Logger.d("onUpgrade: creating tables for version $currentVersion")

                // Continuing the example, step 120 creates RecentSearchTable and step 121 matches
                // no case and adds nothing. The cast throws if the subclass is not a
                // FitnessDatabase.
                createdTables.addAll(createTables(currentVersion, db, this as FitnessDatabase))
            }

            var currentTablesVersion = tablesVersion
            // This counter is independent of the database version, so it can already be at 124
            // while the database version still rises. In that case tables are created but no table
            // upgrade runs.
            if (124 > currentTablesVersion) {
                Logger.d("onUpgrade: start upgrading to tablesVersion : 124")
                while (currentTablesVersion < 124) {
                    currentTablesVersion++
                    Logger.d("onUpgrade: upgrade to tableVersion : " + currentTablesVersion)

                    for (table in getTables()) {
                        /*
                         * Table updates should only happen for tables that were not just created.
                         */
                        if (table !in createdTables) {
                            Logger.d("onUpgrade: upgrading table " + table.javaClass.simpleName + " to version " + currentTablesVersion)
                            // Each table receives every intermediate version in ascending order,
                            // one call per step.
                            table.onUpgrade(db, currentTablesVersion)
                        }
                    }
                    // Saving after each step lets an interrupted upgrade resume from the last
                    // completed tables version instead of repeating earlier steps.
                    VelratoAppBase.prefs.save("database_tables_version", currentTablesVersion)
                }

                Logger.d("onUpgrade: finished upgrading tablesVersion to : $tablesVersion")
            }
        }
    }

    /**
     * Creates the tables that were introduced in the given database version.
     *
     * @return returns a list of tables created for this version.
     */
    private fun createTables(version: Int, db: SQLiteDatabase, fitnessDb: FitnessDatabase): MutableList<DatabaseTable> {

        val createdTables = mutableListOf<DatabaseTable>()

        // Versions without a case return an empty list.
        when (version) {
            78 -> {
                FoodPlanTable().createTable(db)
                createdTables.add(FoodPlanTable())
            }
            81 -> {
                // ClubMemberTable is created at 81 for coaching builds and at 89 for the rest, so
                // a build walking past both versions creates it once.
                if (fitnessDb.hasCoachingFeatures()) {
                    ClubMemberTable().createTable(db)
                    createdTables.add(ClubMemberTable())
                    MemberPermissionsTable().createTable(db)
                    createdTables.add(MemberPermissionsTable())
                }
            }
            89 -> {
                if (!fitnessDb.hasCoachingFeatures()) {
                    ClubMemberTable().createTable(db)
                    createdTables.add(ClubMemberTable())
                }
            }
            102 -> {
                ClubEventTable().createTable(db)
                createdTables.add(ClubEventTable())
            }
            104 -> {
                HabitTable().createTable(db)
                createdTables.add(HabitTable())
            }
            106 -> {
                ClubGoalTable().createTable(db)
                createdTables.add(ClubGoalTable())
                // Besides creating its table, step 106 triggers a token refresh, but only for this
                // package name.
                if (fitnessDb.context.packageName == "velrato.virtuagym.client.android") {
                    // The token refresh is fire-and-forget; its result is not observed here and a
                    // failure is only logged.
                    DeviceRegistrationDataMapper().refreshToken().subscribeSafely()
                }
            }
            110 -> {
                // Step 110 creates no table and returns an empty list; it only refreshes the token
                // for the two listed package names.
                val context = fitnessDb.context
                if (context.packageName == "velrato.android.virtuagym.pro.basicfit" ||
                        context.packageName == "velrato.android.virtuagym.pro.xercise4less") {
                    DeviceRegistrationDataMapper().refreshToken().subscribeSafely()
                }
            }
            113 -> {
                ClubSubscribedContentTable().createTable(db)
                createdTables.add(ClubSubscribedContentTable())
            }
            120 -> {
                RecentSearchTable().createTable(db)
                createdTables.add(RecentSearchTable())
            }
            123 -> {
                VideoOnDemandVideoTable().createTable(db)
                createdTables.add(VideoOnDemandVideoTable())
            }
        }

        return createdTables
    }
}
