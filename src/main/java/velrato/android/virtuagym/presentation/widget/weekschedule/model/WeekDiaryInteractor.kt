/*
 * Injectable DiaryItemMapper subclass whose mapToDiaryDayItems is called by DiaryWeekScheduleFunc,
 * carrying three field-injected collaborators.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.model

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemMapper

import javax.inject.Inject

class WeekDiaryInteractor
@Inject constructor() : DiaryItemMapper() {

    // Field-injected after construction; reading any of these lateinit fields before injection
    // throws UninitializedPropertyAccessException.
    @Inject
    lateinit var activityItemRepository: DiaryActivityItemRepository

    @Inject
    lateinit var eventItemInteractor: DiaryEventItemInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures
}
