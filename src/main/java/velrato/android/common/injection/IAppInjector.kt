/*
 * Contract that CommonInjector forwards to: one method per scope, returning the Dagger component
 * for the whole app or for the given activity, fragment or view. Implementations choose whether
 * components are created per call or reused.
 */
package velrato.android.common.injection

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import velrato.android.common.injection.component.ActivityComponent
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.component.FragmentComponent
import velrato.android.common.injection.component.ViewComponent

interface IAppInjector {
    fun getApplicationComponent(): ApplicationComponent
    fun getActivityComponent(fragmentActivity: FragmentActivity): ActivityComponent
    fun getFragmentComponent(fragment: Fragment): FragmentComponent
    fun getViewComponent(view: View): ViewComponent
}
