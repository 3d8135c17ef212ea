/*
 * Builds Dagger components for this UI module's activities, fragments and views, each on top of
 * the shared ApplicationComponent. Every call builds a new component from the matching module,
 * which wraps the given Android object. Only the application component is kept between calls. The
 * activity and view builders use applicationComponent if it is already set, and otherwise fetch it
 * from CommonInjector and store it, so later calls reuse that instance. The fragment builder
 * fetches from CommonInjector on every call and never reads or writes the stored field.
 */
package velrato.android.ui.activity.injection

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.injection.module.FragmentModule
import velrato.android.common.injection.module.ViewModule
import velrato.android.ui.activity.injection.component.ActivityUIActivityComponent
import velrato.android.ui.activity.injection.component.ActivityUIFragmentComponent
import velrato.android.ui.activity.injection.component.ActivityUIViewComponent
import velrato.android.ui.activity.injection.component.DaggerActivityUIActivityComponent
import velrato.android.ui.activity.injection.component.DaggerActivityUIFragmentComponent
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent

class InjectorActivityUI {

    companion object {
        /**
         * Public and lateinit, so it can be assigned from outside before first use; the activity
         * and view builders then use that value instead of CommonInjector's.
         */
        lateinit var applicationComponent: ApplicationComponent

        /**
         * The apply block stores the fetched component and returns it, so the first call fills the
         * cache while the same expression hands the value to the builder.
         */
        fun createActivityComponent(fragmentActivity: FragmentActivity): ActivityUIActivityComponent =
                DaggerActivityUIActivityComponent
                    .builder()
                    .activityModule(ActivityModule(fragmentActivity))
                    .applicationComponent(if (this::applicationComponent.isInitialized) applicationComponent
                    else CommonInjector.getApplicationComponent().apply { applicationComponent = this })
                    .build()

        /**
         * Always asks CommonInjector, so a value assigned to applicationComponent has no effect on
         * fragment components.
         */
        fun createFragmentComponent(fragment: Fragment): ActivityUIFragmentComponent =
                DaggerActivityUIFragmentComponent
                    .builder()
                    .fragmentModule(FragmentModule(fragment))
                    .applicationComponent(CommonInjector.getApplicationComponent())
                    .build()

        /**
         * Same caching rule as createActivityComponent, so a view component built first also fills
         * the cache for later activity components.
         */
        fun createViewComponent(view: View): ActivityUIViewComponent =
                DaggerActivityUIViewComponent
                    .builder()
                    .viewModule(ViewModule(view))
                    .applicationComponent(if (this::applicationComponent.isInitialized) applicationComponent
                    else CommonInjector.getApplicationComponent().apply { applicationComponent = this })
                    .build()

        // The same lookups under the other names callers use. The fragment ones return the generated
        // class, whose inject(x) also takes this module's internal fragments.
        fun getComponent(view: View): ActivityUIViewComponent = createViewComponent(view)
        fun getComponent(fragmentActivity: FragmentActivity): ActivityUIActivityComponent = createActivityComponent(fragmentActivity)
        fun getComponent(fragment: Fragment): DaggerActivityUIFragmentComponent = createFragmentComponent(fragment) as DaggerActivityUIFragmentComponent
        fun createComponent(fragmentActivity: FragmentActivity): ActivityUIActivityComponent = createActivityComponent(fragmentActivity)
        fun component(view: View): ActivityUIViewComponent = createViewComponent(view)
        fun get(view: View): ActivityUIViewComponent = createViewComponent(view)
        fun inject(view: View): ActivityUIViewComponent = createViewComponent(view)
        fun inject(fragment: Fragment): DaggerActivityUIFragmentComponent = createFragmentComponent(fragment) as DaggerActivityUIFragmentComponent
        fun viewComponent(view: View): ActivityUIViewComponent = createViewComponent(view)
        fun getViewComponent(view: View): ActivityUIViewComponent = createViewComponent(view)
        fun fragmentComponent(fragment: Fragment): DaggerActivityUIFragmentComponent = createFragmentComponent(fragment) as DaggerActivityUIFragmentComponent
        fun getFragmentComponent(fragment: Fragment): DaggerActivityUIFragmentComponent = createFragmentComponent(fragment) as DaggerActivityUIFragmentComponent
    }
}
