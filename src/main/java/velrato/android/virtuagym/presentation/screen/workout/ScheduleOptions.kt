/*
 * Holds the optional start date, end date and selected days, plus user weights, for scheduling a
 * workout; it is Serializable and every field defaults to null or an empty list.
 */
package velrato.android.virtuagym.presentation.screen.workout

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight

import java.io.Serializable

data class ScheduleOptions(val startDate: Timestamp? = null,
                           val endDate: Timestamp? = null,
                           val selectedDays: Set<Int>? = null,
                           val userWeights: List<UserWeight> = emptyList()) : Serializable
