/*
 * Declares the day adapter, all of whose behaviour is inherited unchanged.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

class DiaryDayAdapter : DiaryDayStickyHeaderGridAdapter()
