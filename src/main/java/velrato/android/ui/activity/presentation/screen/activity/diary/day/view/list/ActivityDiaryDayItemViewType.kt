/*
 * An object with no members; it declares no view type constants.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

object ActivityDiaryDayItemViewType {

}
