/*
 * Dagger factory returning the module's activity as an AppCompatActivity. If the activity is a
 * FragmentActivity but not an AppCompatActivity, the cast throws ClassCastException before the
 * null check runs.
 */
package velrato.android.common.injection.module.app

import androidx.appcompat.app.AppCompatActivity
import dagger.internal.Factory
import dagger.internal.Preconditions

class AppActivityModule_ProvidesAppCompatActivityFactory(val module: AppActivityModule) : Factory<AppCompatActivity> {
    override fun get(): AppCompatActivity {
        val activity = module.activity as AppCompatActivity
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")
        return activity
    }
}
