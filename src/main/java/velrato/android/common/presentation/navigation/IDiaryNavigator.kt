package velrato.android.common.presentation.navigation

import velrato.android.common.data.unit.Timestamp

/**
 * Opens the diary (the app's day overview of activities) on the given day.
 */
interface IDiaryNavigator {
    fun openDiary(dayToOpen: Timestamp)
}
