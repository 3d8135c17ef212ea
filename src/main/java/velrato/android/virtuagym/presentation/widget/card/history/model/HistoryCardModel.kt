/*
 * Builds the history card's bar lists from the repository's per-day kcal sums, filling gaps so
 * each day or week up to today has one item. getDayItems yields seven daily items, today and the
 * six days before. getWeekItems folds the daily rows into four week items, starting at the first
 * day of the week three weeks back. Both walk a calendar forward from the start and match rows by
 * date, and the chosen option is stored in shared preferences.
 */
package velrato.android.virtuagym.presentation.widget.card.history.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import java.util.Calendar
import javax.inject.Inject

class HistoryCardModel @Inject constructor() {

    @Inject lateinit var repository: HistoryCardRepository

    enum class Options(val id: Int) {
        OPTION_7_DAYS(0),
        OPTION_4_WEEKS(1)
    }

    suspend fun getDayItems(): List<HistoryCardItem> {
        val calendar = Calendar.getInstance().apply {
            // Going back six days gives seven days counting today, so on a Sunday the list runs
            // from the Monday before.
            add(Calendar.DAY_OF_YEAR, -6)
        }
        val startTime = Timestamp.fromMillis(calendar.timeInMillis)
        val historyCardItems = repository.findSince(startTime, HistoryCardRepository.GroupByOptions.GROUP_BY_DAY)
        val daily = mutableListOf<HistoryCardItem>()
        val iterator = startTime.toCalendar()
        while (iterator.isBeforeToday()) {
            val timeStamp = Timestamp.fromMillis(iterator.timeInMillis)
            var matched = false
            for (item in historyCardItems) {
                if (item.startDay.isSameDay(timeStamp)) {
                    daily.add(item)
                    matched = true
                    break
                }
            }
            if (!matched) {
                // A day without a row gets a zero bar, so the list keeps one entry per day.
                daily.add(HistoryCardItem(timeStamp, 0, null))
            }
            iterator.add(Calendar.DAY_OF_YEAR, 1)
        }
        return daily
    }

    suspend fun getWeekItems(): List<HistoryCardItem> {
        val calendar = Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, -3)
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }
        val startTime = Timestamp.fromMillis(calendar.timeInMillis)
        // Rows come per day, not per week, so the loop below sums them into weeks.
        val historyCardItems = repository.findSince(startTime, HistoryCardRepository.GroupByOptions.GROUP_BY_DAY)
        val weekly = mutableListOf<HistoryCardItem>()
        val iterator = startTime.toCalendar()
        while (iterator.isBeforeToday()) {
            val timeStamp = Timestamp.fromMillis(iterator.timeInMillis)
            var matched = false
            // the first day item of a week becomes the week item, the values of the other days are added to it
            historyCardItems.asSequence().filter { it.startDay.isSameWeek(timeStamp) }.forEach {
                if (!matched) {
                    it.startDay = it.startDay.startOfWeek()
                    it.endDay = it.startDay.endOfWeek()
                    weekly.add(it)
                    matched = true
                } else {
                    val lastItem = weekly[weekly.size - 1]
                    lastItem.value += it.value
                    weekly[weekly.size - 1] = lastItem
                }
            }
            if (!matched) {
                weekly.add(HistoryCardItem(timeStamp.startOfWeek(), 0, timeStamp.endOfWeek()))
            }
            iterator.add(Calendar.WEEK_OF_YEAR, 1)
        }
        return weekly
    }

    fun saveOption(option: Options) {
        VelratoAppBase.prefs.sharedPreferences.edit().putInt("history_card_option", option.id).apply()
    }

    fun Calendar.isBeforeToday(): Boolean {
        // Today itself counts, since any time today is not after today's end.
        return !Timestamp.fromMillis(timeInMillis).isAfter(Timestamp.now().endOfDay())
    }
}
