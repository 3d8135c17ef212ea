package velrato.android.virtuagym.presentation.screen.diary.detail.model

import javax.inject.Inject

/**
 * Repository of a diary day's activity items, held by ActivityDiaryDayInteractor. Its queries are
 * used by the training details presenter, which is not written yet (see presentation-p3 notes).
 */
class ActivityDiaryDayItemRepository @Inject constructor()
