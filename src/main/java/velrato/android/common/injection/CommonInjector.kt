/*
 * Keeps one IAppInjector in a static slot and forwards every component lookup to it, so any class
 * can reach the application, activity, fragment or view component without holding a reference.
 * Nothing is cached here: each call goes to appInjector, which decides whether a component is
 * shared or new.
 */
package velrato.android.common.injection

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import velrato.android.common.injection.component.ActivityComponent
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.component.FragmentComponent
import velrato.android.common.injection.component.ViewComponent

class CommonInjector {

    companion object {
        /**
         * Being lateinit, this must be assigned before any lookup, or the first call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appInjector: IAppInjector

        fun getApplicationComponent(): ApplicationComponent = appInjector.getApplicationComponent()

        fun getActivityComponent(fragmentActivity: FragmentActivity): ActivityComponent = appInjector.getActivityComponent(fragmentActivity)

        fun getFragmentComponent(fragment: Fragment): FragmentComponent = appInjector.getFragmentComponent(fragment)

        fun getViewComponent(view: View): ViewComponent = appInjector.getViewComponent(view)

        // The same lookups under the other names that callers use.
        @JvmField
        val companion: Companion = this

        /**
         * Without this JvmName the getter would compile to getApplicationComponent() and clash on
         * the JVM with the function of that name.
         */
        @get:JvmName("applicationComponentProperty")
        val applicationComponent: ApplicationComponent
            get() = getApplicationComponent()

        fun applicationComponent(): ApplicationComponent = getApplicationComponent()

        fun provideApplicationComponent(): ApplicationComponent = getApplicationComponent()

        /**
         * Renamed for the same reason: the default getter getComponent() would clash with the
         * no-argument getComponent() below.
         */
        @get:JvmName("componentProperty")
        val component: ApplicationComponent
            get() = getApplicationComponent()

        fun component(): ApplicationComponent = getApplicationComponent()

        val injector: ApplicationComponent
            get() = getApplicationComponent()

        fun getComponent(): ApplicationComponent = getApplicationComponent()

        /**
         * The getComponent overloads choose the component kind by argument: none for application,
         * View for view, FragmentActivity for activity.
         */
        fun getComponent(view: View): ViewComponent = getViewComponent(view)

        fun getComponent(fragmentActivity: FragmentActivity): ActivityComponent = getActivityComponent(fragmentActivity)

        fun from(view: View): ViewComponent = getViewComponent(view)

        fun injectorFor(view: View): ViewComponent = getViewComponent(view)
    }
}
