/*
 * Builds raw SQL over the activity table with SqlQueryBuilder, runs it through
 * SelectDatabaseOperation and maps the Cursor inside an rx Single. getDiaryDayInfoList groups the
 * active user's non-deleted activities in a day-widened range by local day and plan instance, and
 * hands each grouped row to DiaryDayInfoMapper. getDaysOfPlanInstances collects, for each plan
 * instance, the timestamps of the days on which it has activities. buildDoneCase supplies the
 * shared CASE expression that picks rows outside any plan that pass the external-origin rules, and
 * each mapper closes its cursor after reading.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.logging.Logger
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class DiaryActivityItemRepository @Inject constructor() {
    @Inject lateinit var mapper: DiaryDayInfoMapper
    @Inject lateinit var userDetails: UserDetails

    /**
     * Prefixes the table name so columns stay unambiguous once other tables are joined.
     */
    fun qualifyColumn(column: String) = "${ActivityTable.TABLE_NAME}.$column"

    /**
     * Returns a CASE that yields selectableColumn only for rows with no joined plan instance whose
     * origin passes the external_origin/steps/actdefid rules; other rows give NULL, which count()
     * and group_concat() skip. Callers may append more CASE text: passing "1 else null" produces
     * "then 1 else null end".
     */
    fun buildDoneCase(selectableColumn: String): String {
        val andLogic =
            " (external_origin IS NULL) OR " + " (external_origin IS NOT NULL AND steps IS NULL AND actinst.actdefid != 281509) OR " + " (external_origin IS NOT NULL AND steps IS NOT NULL AND actinst.actdefid != 517 AND actinst.actdefid != 161)"
        return "case when pi._id IS NULL AND  ($andLogic ) then $selectableColumn end"
    }

    /**
     * The mapper reads only the timestamp and the plan-instance id, keyed by local id. The day
     * column only drives grouping, so each stored timestamp comes from whichever row SQLite picks
     * for that group.
     */
    fun getDaysOfPlanInstances(): Single<Map<Long, Set<Long>>> {
        // An activity belongs to a plan instance when either its local or its remote plan-instance
        // id matches.
        val adjoinLeftJoins = (" left join plan_instance as pi on" +
                " (" +
                " actinst.planinst_local_id = pi._id" +
                " or" +
                " actinst.planinstid = pi.plan_inst_id" +
                " )")

        val f = Func1<Cursor, Map<Long, Set<Long>>> { cursor ->
            val map = mutableMapOf<Long, MutableSet<Long>>()
            while (cursor.moveToNext()) {
                val startOfDayTime = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityTable.TIMESTAMP))
                val localPlanInstanceId = cursor.getLong(cursor.getColumnIndexOrThrow("local_plan_instance_id"))
                // getOrPut creates the set the first time an id appears. Example: rows (day A, pi
                // 3) and (day B, pi 3) give {3: {tsA, tsB}}.
                map.getOrPut(localPlanInstanceId) { mutableSetOf<Long>() }.add(startOfDayTime)
            }
            cursor.close()
            map
        }

        val queryBuilder = SqlQueryBuilder().apply {
            // The day is derived from the millisecond timestamp in the device's local time.
            select("DATE(${ActivityTable.TIMESTAMP}/1000, 'unixepoch', 'localtime') AS day", ActivityTable.TIMESTAMP, "pi._id as local_plan_instance_id")
            addClause("FROM", ActivityTable.TABLE_NAME)
            add(adjoinLeftJoins)
            addCondition("AND", qualifyColumn(ActivityTable.USER_ID))
            whereEquals(userDetails.activeUserId)
            addCondition("AND", qualifyColumn(ActivityTable.DELETED))
            whereEquals(0)
            // Keeps only rows that joined a plan instance; an unmatched join leaves pi._id NULL,
            // and NULL > 0 is never true.
            addCondition("AND", "pi._id")
            whereGreaterThan(0)
            addClause("GROUP BY", "day, pi._id")
            addClause("ORDER BY", "day ASC, pi.plan_inst_id ASC")
        }
        return SelectDatabaseOperation(queryBuilder.build()).toSingle().map(f)
    }

    fun getDiaryDayInfoList(startTimeStamp: Timestamp, endTimestamp: Timestamp): Single<List<DiaryDayInfo>> {

        val startTimeMillis = System.currentTimeMillis()
        // Widening both bounds to whole days makes the range cover every activity on the first and
        // last day.
        val startMillis = startTimeStamp.startOfDay().toMillis()
        val endMillis = endTimestamp.endOfDay().toMillis()

        // Left joins keep activities that have no plan or definition, with their pd.* and actdef.*
        // columns returned as NULL.
        val adjoinLeftJoins = (" left join plan_instance as pi on" +
                " (" +
                " actinst.planinst_local_id = pi._id" +
                " or" +
                " actinst.planinstid = pi.plan_inst_id" +
                " )" +
                " left join plan as pd on" +
                " (" +
                " pi.local_plan_definition_id = pd._id" +
                " or" +
                " pi.remote_plan_definition_id = pd.planid" +
                " )" +
                " left join activitydef as actdef on" +
                " (" +
                " actinst.actdefid = actdef.actdefid" +
                " ) ")

        // Each grouped row becomes one DiaryDayInfo, in the query's day-then-plan order.
        val f = Func1<Cursor, List<DiaryDayInfo>> { cursor ->
            val list = ArrayList<DiaryDayInfo>()
            while (cursor.moveToNext()) {
                list.add(mapper.mapCursor(cursor))
            }
            cursor.close()
            list
        }

        val queryBuilder = SqlQueryBuilder().apply {
            val group_concat = "group_concat("
            // Each result row is one (local day, plan instance) group, and activities outside any
            // plan share that day's NULL pi._id group. Counts use CASE ... else null because
            // count() ignores NULL, and group_concat() likewise joins only non-NULL values. The
            // four step sums compare LOWER(external_origin), so the letter case of the source name
            // does not matter.
            select(
                "DATE(${qualifyColumn(ActivityTable.TIMESTAMP)}/1000, 'unixepoch', 'localtime') AS day", "actinst.timestamp",
                // Amount of single activities
                "count(" + buildDoneCase("1 else null") + ") as amount_of_single_activities",

                // DONE
                "count(" +
                        "case when" +
                        " ${qualifyColumn(ActivityTable.DONE)}" +
                        " AND " +
                        " (" +
                        " (external_origin IS NULL)" +
                        " OR " +
                        " (external_origin IS NOT NULL AND steps IS NULL AND actinst.actdefid != 281509)" +
                        " OR " +
                        " (external_origin IS NOT NULL AND steps IS NOT NULL AND actinst.actdefid != 517 AND actinst.actdefid != 161)" +
                        " )" +
                        " then 1 else null end" +
                        ") as amount_of_done_activities",

                // External activities
                "count(" +
                        "case when " +
                        "(external_origin IS NOT NULL AND steps IS NULL AND actinst.actdefid != 281509)" +
                        " OR " +
                        " (external_origin IS NOT NULL AND steps IS NOT NULL AND actinst.actdefid != 517 AND actinst.actdefid != 161)" +
                        " then 1 else null end" +
                        ") as amount_of_external_activities",

                // Thumbnails
                group_concat + buildDoneCase(if (userDetails.avatarType == AvatarType.FEMALE) "actdef.thumbnail_female" else "actdef.thumbnail") + ')' + " as single_activities_thumbs",
                group_concat + buildDoneCase("actdef.name") + ')' + " as activity_name",
                group_concat +
                        "case when pi._id IS NULL AND actinst.actdefid =" +
                        " 281509" +
                        " then actinst._id end" +
                        ")" + " as vod_activity_instance_ids",
                "count(case when pi._id IS NOT NULL then 1 else null end) as amount_of_activities_in_plan",

                "sum(case when " +
                        "steps IS NOT NULL and LOWER(external_origin) = " + "'neo_health_one' then steps else null end) as neo_health_one_steps",

                "sum(case when " +
                        "steps IS NOT NULL and LOWER(external_origin) = " + "'neo_health_go' then steps else null end) as neo_health_go_steps",

                "sum(case when " +
                        "steps IS NOT NULL and LOWER(external_origin) = " + "'google_fit' then steps else null end) as google_fit_steps",

                "sum(case when " +
                        "steps IS NOT NULL and LOWER(external_origin) = " + "'healthkit' then steps else null end) as apple_health_kit_steps",

                "pi._id as local_plan_instance_id",
                "pi.plan_inst_id as remote_plan_instance_id",
                "pd.name as plan_name",
                "pd.thumbnail as plan_thumb",
                "pd.day_names as day_names",
                "pd.descr as plan_description",
                "actinst.dayid as day_id",
            )

            addClause("FROM", ActivityTable.TABLE_NAME)
            add(adjoinLeftJoins)
            addCondition("WHERE", qualifyColumn(ActivityTable.USER_ID))
            whereEquals(userDetails.activeUserId)

            // Both millisecond bounds are inclusive.
            addCondition("AND", qualifyColumn(ActivityTable.TIMESTAMP))
            whereGreaterOrEqual(startMillis)
            addCondition("AND", qualifyColumn(ActivityTable.TIMESTAMP))
            whereLessOrEqual(endMillis)

            // Rows with an event id (class reservations) are left out; the diary lists those as events.
            addCondition("AND", qualifyColumn(ActivityTable.EVENT_ID))
            whereNull()
            addCondition("AND", qualifyColumn(ActivityTable.DELETED))
            whereEquals(0)
            // Grouping by day and pi._id must match the aggregates in the select list; ordering by
            // day, then by remote plan id, gives a chronological list.
            addClause("GROUP BY", "day, pi._id")
            addClause("ORDER BY", "day ASC, pi.plan_inst_id ASC")
        }

        // The extra map only logs the time elapsed since the method was called and passes the list
        // on unchanged.
        return SelectDatabaseOperation(queryBuilder.build()).toSingle().map(f).map { list ->
            Logger.d("Query time : DiaryDayInfoList : ${System.currentTimeMillis() - startTimeMillis}ms")
            list
        }
    }

    /**
     * Reads the first row's start and end columns through the repository's mapper and returns them
     * as a two-element list.
     */
    class TimestampRangeMapper(private val repository: DiaryActivityItemRepository) : Func1<Cursor, List<Timestamp>> {
        override fun call(cursor: Cursor): List<Timestamp> {
            cursor.moveToFirst()

            val list = ArrayList<Timestamp>()
            list.add(repository.mapper.getTimestamp(cursor, "start"))
            list.add(repository.mapper.getTimestamp(cursor, "end"))
            cursor.close()
            return list
        }
    }
}
