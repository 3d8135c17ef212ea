/*
 * Dagger module holding the FragmentActivity that the activity-level factories read.
 */
package velrato.android.common.injection.module.app

import androidx.fragment.app.FragmentActivity
import dagger.Module

@Module
open class AppActivityModule(val activity: FragmentActivity)
