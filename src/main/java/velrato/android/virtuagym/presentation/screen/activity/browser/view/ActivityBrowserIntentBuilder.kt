/*
 * Gathers options for the activity browser in mutable properties and turns them into an Intent for
 * ActivityBrowserActivity. Callers set the flags first, then call buildIntent.
 */
package velrato.android.virtuagym.presentation.screen.activity.browser.view

import android.content.Context
import android.content.Intent
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig

class ActivityBrowserIntentBuilder(
    val context: Context,
    val flowConfig: ActivityFlowConfig
) {

    var showOnlyCardio = false
    var enableFilters = false
    var enableMultiSelect = false
    var enablePreview = false
    var prefilledQuery: String? = null

    /**
     * Each call makes a new Intent from the current property values. Mass assign and date
     * selection are always sent as false, and prefilledQuery is put even when null.
     */
    fun buildIntent(): Intent {
        val intent = Intent(context, ActivityBrowserActivity::class.java)
        intent.putExtra("extra_activity_flow_config", flowConfig)
        intent.putExtra("extra_show_only_of_type_cardio", showOnlyCardio)
        intent.putExtra("extra_enable_filters", enableFilters)
        intent.putExtra("extra_enable_multi_select", enableMultiSelect)
        intent.putExtra("extra_enable_preview", enablePreview)
        intent.putExtra("extra_enable_mass_assign", false)
        intent.putExtra("extra_enable_date_selection", false)
        intent.putExtra("extra_prefilled_query", prefilledQuery)
        return intent
    }
}
