/*
 * Dagger module holding a fragment and its host activity. Building it before the fragment is
 * attached makes the !! throw.
 */
package velrato.android.common.injection.module.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dagger.Module

@Module
class AppFragmentModule(val fragment: Fragment) {
    val activity: FragmentActivity = fragment.activity!!

}
