/*
 * Declares an empty object; view types 1 and 2 stay literal numbers elsewhere.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

object GroupOverviewViewType{

}
