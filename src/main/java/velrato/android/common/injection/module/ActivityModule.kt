/*
 * Dagger module holding the FragmentActivity that the activity-level factories read from.
 */
package velrato.android.common.injection.module

import androidx.fragment.app.FragmentActivity
import dagger.Module

@Module
class ActivityModule(@JvmField val activity: FragmentActivity)
