package velrato.android.ui.activity.presentation.screen.activity.browser.view

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import java.io.Serializable

/**
 * What the activity browser hands back: one edited activity (for the user, or for the users of
 * its flow config), or a selection of activity definitions; with the analytics event to track.
 */
class ActivityBrowserResult(
    data: ActivityEditableData? = null,
    val selection: Selection? = null,
    actionEvent: AddActionEvent? = null
) : Serializable {

    val editableData: ActivityEditableData? = data

    val addActionEvent: AddActionEvent? = actionEvent

    val type: Type
        get() = when {
            selection != null -> Type.MULTI_SELECT
            editableData!!.flowConfig.userWeights.isNotEmpty() -> Type.SINGLE_ACTIVITY_MASS_ASSIGN
            else -> Type.SINGLE_ACTIVITY
        }

    fun getResultType() = type

    enum class Type { SINGLE_ACTIVITY, MULTI_SELECT, SINGLE_ACTIVITY_MASS_ASSIGN }

    class AddActionEvent(val action: AnalyticsEvent, val parameters: AnalyticsParameterBuilder) : Serializable {
        val event: AnalyticsEvent
            get() = action
    }

    /** Activity definitions (remote ids) picked in the browser. */
    class Selection(val flowConfig: ActivityFlowConfig, val selectedActivityIds: List<Long>) : Serializable {
        val activities: List<Long>
            get() = selectedActivityIds
    }
}
