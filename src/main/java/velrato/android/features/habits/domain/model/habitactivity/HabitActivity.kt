/*
 * One activity paired with its definition's type, its MET value and its calendar day string.
 */
package velrato.android.features.habits.domain.model.habitactivity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.Type

class HabitActivity(val activity: Activity, val type: Type, val met: Float, val day: String)
