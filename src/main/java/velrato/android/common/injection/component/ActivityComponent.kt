/*
 * Dagger activity-scope component whose methods fill the @Inject fields of the activity passed in;
 * callers reach it through CommonInjector.getActivityComponent. Five activities have a named
 * injectX method plus an inject overload doing the same injection, while
 * GrantAccessSettingsActivity has only the overload.
 */
package velrato.android.common.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ActivityScope
import velrato.android.common.presentation.progress.detail.view.ProgressTrackerDetailActivity
import velrato.android.common.presentation.progress.selector.view.ProgressMetricsSelectorActivity
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity

@ActivityScope
@Component
interface ActivityComponent {

    //region Views available
    fun injectProgressMetricsSelectorActivity(progressMetricsSelectorActivity: ProgressMetricsSelectorActivity)
    fun injectProgressTrackerDetailActivity(progressTrackerDetailActivity: ProgressTrackerDetailActivity)
    fun injectDevSettingsActivity(devSettingsActivity: DevSettingsActivity)
    fun injectProPricingActivity(proPricingActivity: ProPricingActivity)
    fun injectWebPageActivity(webPageActivity: WebPageActivity)
    //endregion

    // BEGIN inject overloads (the name the classes call: inject(this))
    fun inject(progressMetricsSelectorActivity: ProgressMetricsSelectorActivity)
    /**
     * The overload is chosen from the static type of the argument, so inject(this) in an activity
     * compiles only if that type or a supertype is listed.
     */
    fun inject(progressTrackerDetailActivity: ProgressTrackerDetailActivity)
    fun inject(devSettingsActivity: DevSettingsActivity)
    fun inject(proPricingActivity: ProPricingActivity)
    fun inject(webPageActivity: WebPageActivity)
    fun inject(grantAccessSettingsActivity: GrantAccessSettingsActivity)
    // END inject overloads
}
