/*
 * Describes one workout collection row: title, items, whether it is the created-by-me row (whose
 * goals are empty and position is 0), its goals, a mutable view position and the show-all flag.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem

data class WorkoutCollectionViewModel(val title: String,
                                      val workoutItems: List<ListItem>,
                                      val isCreatedByMe: Boolean,
                                      val goals: List<Goal>,
                                      var viewPosition: Int,
                                      val showShowAllButton: Boolean)
