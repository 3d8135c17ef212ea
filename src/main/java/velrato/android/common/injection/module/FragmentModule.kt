/*
 * Dagger module holding a Fragment and its host activity. The activity is read once at
 * construction, so the fragment must already be attached.
 */
package velrato.android.common.injection.module

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dagger.Module

@Module
class FragmentModule(val fragment: Fragment) {

    @JvmField
    val activity: FragmentActivity = fragment.activity!!
}
