package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.model

import kotlinx.coroutines.rx1.await
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoOnDemandItemInteractor
import javax.inject.Inject

/**
 * The items of one day of the plan calendar: the day's workouts, single activities, steps, videos and
 * booked classes, built as the diary builds them.
 */
class CalendarDayPageInteractor @Inject constructor() {
    @Inject lateinit var videoOnDemandInteractor: DiaryVideoOnDemandItemInteractor
    @Inject lateinit var activityItemRepository: DiaryActivityItemRepository
    @Inject lateinit var diaryEventItemInteractor: DiaryEventItemInteractor
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var habitRepository: HabitRepository

    suspend fun retrieveItemsOfDay(day: Timestamp): List<ListItem> {
        val diaryItemInteractor = DiaryItemInteractor().also {
            it.diaryActivityItemRepository = activityItemRepository
            it.diaryEventItemInteractor = diaryEventItemInteractor
            it.habitRepository = habitRepository
            it.clubFeatures = clubFeatures
        }
        // Only the day's own items: the diary's headers and dividers have no place on a day page.
        return diaryItemInteractor.getDiaryItemsForDays(day.startOfDay(), day.endOfDay(), null, false).await()
            .filterIsInstance<DiaryDayItem>()
    }
}
