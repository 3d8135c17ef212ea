/*
 * Supplies the start of the nutrition history window. getStartTimestamp moves the current local
 * time back six days and converts it to a Timestamp.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.api.nutrition.history.requester.NutritionHistoryRequester
import app.db.sql.CommonUtils

import java.util.Calendar

import javax.inject.Inject

class NutritionHistoryRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var nutritionHistoryRequester: NutritionHistoryRequester

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Returns the timestamp of six days before now.
     */
    fun getStartTimestamp(): Timestamp {
        val monthsCalendar =  Calendar.getInstance()
        // Adding to DAY_OF_YEAR rolls across month and year boundaries, so on January 3 the result
        // is December 28 of the prior year, at the same time of day.
        monthsCalendar.add(Calendar.DAY_OF_YEAR, -6)

        return CommonUtils.timestampFromCalendar(monthsCalendar, "calendar", Timestamp.Companion)
    }
}
