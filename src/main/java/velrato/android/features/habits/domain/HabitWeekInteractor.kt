/*
 * Builds weekly progress for each habit. It loads the week's habits through HabitInteractor and
 * fetches every habit activity from the start to the end of the week, grouping them by day string.
 * It then walks seven days from the start of the week and produces one HabitDay per habit per day.
 * Each habit type measures progress differently: step count, qualifying cardio minutes or strength
 * sets, with done and not-done amounts kept apart. The result is one HabitWeek per habit, in input
 * order.
 */
package velrato.android.features.habits.domain

import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitDay
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.domain.model.habitactivity.HabitActivity
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

import javax.inject.Inject

class HabitWeekInteractor @Inject constructor() {

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var habitActivityRepository: HabitActivityRepository

    /**
     * Retrieves the enabled habits for the week that contains the timestamp being worked with.
     */
    suspend fun getEnabledHabitsForWeek(date: Timestamp): List<HabitWeek> {
        // Only enabled habits are mapped, so disabled types get no HabitWeek.
        val habits = habitInteractor.getHabitsForDate(date).filter { it.enabled }
        return mapToHabitWeeks(habits, date)
    }

    suspend fun mapToHabitWeeks(habits: List<Habit>, date: Timestamp): List<HabitWeek> {
        val activities = habitActivityRepository.findAllFromTill(date.startOfWeek(), date.endOfWeek())

        // Keys are the activity.day strings. The lookup below formats each calendar day as
        // "yyyy-MM-dd", so an activity is found only when its day uses that exact form.
        val activityMap = LinkedHashMap<String, MutableList<HabitActivity>>()
        for (activity in activities) {
            val habitActivityDate = activity.day
            var activities = activityMap.getOrPut(habitActivityDate) {
                ArrayList()
            }
            activities.add(activity)
        }

        val startOfWeek = date.startOfWeek()
        val calendar = startOfWeek.toCalendar()

        val habitDays = LinkedHashMap<Habit, MutableList<HabitDay>>()
        // For example, if startOfWeek is a Monday, positions 0 to 6 cover Monday through Sunday.
        // The calendar moves forward one day at the end of each pass.
        for (position in 0 until 7) {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val habitActivities = activityMap[formatter.format(calendar.time)] ?: emptyList()
            val relatedDate = Timestamp.FACTORY.fromMillis(calendar.timeInMillis)

            for (habit in habits) {
                val values = when (habit.type) {
                    HabitType.STEPS -> {
                        // Only done activities with positive steps count, and the not-done amount
                        // is always 0. Done 3000 and 2000 plus undone 500 gives (5000, 0).
                        val value = habitActivities
                                .filter { it.activity.isDone && (it.activity.steps ?: 0) > 0 }
                                .sumOf { it.activity.steps ?: 0 }
                        Pair(value.toFloat(), 0f)
                    }
                    HabitType.CARDIO -> {
                        // Cardio activities count only if their MET value is above 4.5; done and
                        // not-done durations are summed separately.
                        val activities = habitActivities.filter { it.type == Type.CARDIO && it.met > 4.5f }
                        // Done 20 minutes and not-done 15 minutes give (20, 15).
                        val (finished, unfinished) = activities.partition { it.activity.isDone }
                        Pair(finished.sumOf { it.activity.duration.totalMinutes }.toFloat(), unfinished.sumOf { it.activity.duration.totalMinutes }.toFloat())
                    }
                    HabitType.STRENGTH -> {
                        val activities = habitActivities.filter { it.type == Type.STRENGTH }
                        val (finished, unfinished) = activities.partition { it.activity.isDone }
                        Pair(finished.sumOf { it.activity.sets.size }.toFloat(), unfinished.sumOf { it.activity.sets.size }.toFloat())
                    }
                }

                // The second value is the not-done amount, passed alongside the habit's daily
                // goal.
                val habitDay = HabitDay(relatedDate, habit.dailyGoal, values.first, values.second)

                // Habit is a map key, so habits that compare equal share one list of days.
                var habitDaysHabitList = habitDays.getOrPut(habit) {
                    ArrayList()
                }
                habitDaysHabitList.add(habitDay)
            }

            // Shifts to next day
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        // Each list holds seven days in calendar order. An empty habits input yields an empty
        // list.
        return habitDays.map { HabitWeek(it.key, it.value) }
    }

}
