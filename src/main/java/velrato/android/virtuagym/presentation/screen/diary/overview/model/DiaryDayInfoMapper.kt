/*
 * Turns the current row of a diary day query cursor into a DiaryDayInfo. Every column is found by
 * name with getColumnIndexOrThrow, so a query missing any expected column throws
 * IllegalArgumentException rather than yielding defaults. Plain counts and ids are read directly,
 * while three text columns are unpacked: thumbnails split on commas by hand, day names parsed as a
 * JSON string list with LoganSquare, and VOD ids split on commas into longs. The injected
 * resourceRetriever must be set before mapCursor runs, since it supplies the fallback plan name.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.database.Cursor

import com.bluelinelabs.logansquare.LoganSquare

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class DiaryDayInfoMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<DiaryDayInfo> {

    /**
     * Field-injected; reading it before injection throws UninitializedPropertyAccessException,
     * which only happens here when a row has a null plan name.
     */
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun mapCursor(cursor: Cursor): DiaryDayInfo {
        val ts = getTimestamp(cursor, ActivityTable.TIMESTAMP)
        val amountOfSingleActivitiesColumn = cursor.getColumnIndexOrThrow("amount_of_single_activities")
        val amountOfSingleActivities = cursor.getInt(amountOfSingleActivitiesColumn)
        val singleActivitiesThumbsColumn = cursor.getColumnIndexOrThrow("single_activities_thumbs")
        val singleActivityThumbsString = cursor.getString(singleActivitiesThumbsColumn)

        // Splits on commas while keeping empty segments, e.g. "a,b" gives [a, b], "a," gives [a,
        // ""] and ",," gives three empty strings; a null or empty string gives null, which becomes
        // an empty list below.
        val singleActivitiesThumbsList: ArrayList<String>? = try {
            if (singleActivityThumbsString.isNullOrEmpty()) {
                null
            } else {
                val commas = ArrayList<String>()
                var currentElement = ""
                // Builds each segment character by character and pushes it whenever a comma is
                // met.
                for (i in 0 until singleActivityThumbsString.length) {
                    val character = singleActivityThumbsString[i].toString()
                    if (character == ",") {
                        commas.add(currentElement)
                        currentElement = ""
                        continue
                    } else {
                        currentElement += character
                    }
                }
                // The text after the last comma is never followed by one, so it must be pushed
                // here or the final thumbnail would be lost.
                commas.add(currentElement)
                commas
            }
        } catch (e: Exception){
            null
        }

        val singleActivitiesThumbs = singleActivitiesThumbsList?.toList() ?: listOf()
        val singleActivityNameColumn = cursor.getColumnIndexOrThrow("activity_name")
        val singleActivityName = cursor.getString(singleActivityNameColumn)
        val amountOfActivitiesInPlanColumn = cursor.getColumnIndexOrThrow("amount_of_activities_in_plan")
        val amountOfActivitiesInPlan = cursor.getInt(amountOfActivitiesInPlanColumn)
        val amountOfDoneActivitiesColumn = cursor.getColumnIndexOrThrow("amount_of_done_activities")
        val amountOfDoneActivities = cursor.getInt(amountOfDoneActivitiesColumn)
        val amountOfExternalActivitiesColumn = cursor.getColumnIndexOrThrow("amount_of_external_activities")
        val amountOfExternalActivities = cursor.getInt(amountOfExternalActivitiesColumn)
        val neoHealthGoStepsColumn = cursor.getColumnIndexOrThrow("neo_health_go_steps")
        val neoHealthGoSteps = cursor.getInt(neoHealthGoStepsColumn)
        val neoHealthOneStepsColumn = cursor.getColumnIndexOrThrow("neo_health_one_steps")
        val neoHealthOneSteps = cursor.getInt(neoHealthOneStepsColumn)
        val googleFitStepsColumn = cursor.getColumnIndexOrThrow("google_fit_steps")
        val googleFitSteps = cursor.getInt(googleFitStepsColumn)
        val appleHealthStepsColumn = cursor.getColumnIndexOrThrow("apple_health_kit_steps")
        val appleHealthSteps = cursor.getInt(appleHealthStepsColumn)

        val planInstanceLocalIdColumnIndex = cursor.getColumnIndexOrThrow("local_plan_instance_id")
        val planInstanceLocalId = cursor.getLong(planInstanceLocalIdColumnIndex)
        val planInstanceRemoteIdColumnIndex = cursor.getColumnIndexOrThrow("remote_plan_instance_id")
        val planInstanceRemoteId = cursor.getLong(planInstanceRemoteIdColumnIndex)

        val planNameColumnIndex = cursor.getColumnIndexOrThrow("plan_name")
        // A row without a plan name shows the localized workout string instead.
        val planName = (cursor.getString(planNameColumnIndex) ?: resourceRetriever.getString(R.string.workout))
        val planThumbIdColumnIndex = cursor.getColumnIndexOrThrow("plan_thumb")
        val planThumbId = (cursor.getString(planThumbIdColumnIndex) ?: "")
        val planDayNamesColumnIndex = cursor.getColumnIndexOrThrow("day_names")
        val dayNamesString = cursor.getString(planDayNamesColumnIndex)
        // Day names are stored as a JSON array of strings, e.g. ["Mon","Wed"] becomes [Mon, Wed];
        // a null column or unparsable text yields an empty list instead of failing the row.
        val planDayNames: List<String> = try {
            dayNamesString?.let { LoganSquare.parseList(dayNamesString, String::class.java) } ?: listOf()
        } catch (e: Exception) {
            listOf()
        }
        val planDescriptionColumnIndex = cursor.getColumnIndexOrThrow("plan_description")
        val planDescription = (cursor.getString(planDescriptionColumnIndex) ?: "")
        val planDayIdColumnIndex = cursor.getColumnIndexOrThrow("day_id")
        val planDayId = cursor.getInt(planDayIdColumnIndex)
        // Ids are comma-separated decimals, e.g. "12,34" gives [12, 34] and null gives an empty
        // list; this step has no catch, so any segment that toLong cannot parse throws
        // NumberFormatException out of mapCursor.
        val planVodIds = cursor.getString(cursor.getColumnIndexOrThrow("vod_activity_instance_ids"))?.split(",")?.map {
            it.toLong()
        } ?: emptyList()
        // Arguments are positional and must follow the DiaryDayInfo declaration order; many
        // neighbours share the Int or Long type, so a swapped pair would still compile.
        return DiaryDayInfo(ts,
                amountOfSingleActivities,
                singleActivitiesThumbs,
                singleActivityName,
                amountOfActivitiesInPlan,
                amountOfDoneActivities,
                amountOfExternalActivities,
                neoHealthGoSteps,
                neoHealthOneSteps,
                googleFitSteps,
                appleHealthSteps,
                planInstanceLocalId,
                planInstanceRemoteId,
                planName,
                planThumbId,
                planDayNames,
                planDescription,
                planDayId,
                planVodIds
        )
    }

    /**
     * Reads the column as unix time and truncates it to the start of that day, so every row for
     * the same day carries an equal timestamp whatever the time of day stored.
     */
    fun getTimestamp(cursor: Cursor, columnName: String): Timestamp {
        val index = cursor.getColumnIndexOrThrow(columnName)
        val unixTime = cursor.getLong(index)
        return Timestamp.FACTORY.fromUnixTime(unixTime).startOfDay()
    }
}
