/*
 * Provides the PackageManager of the module's Context on each get(). It fails with a
 * NullPointerException carrying the provides-method message if the Context returns none.
 */
package velrato.android.common.injection.module

import android.content.pm.PackageManager
import dagger.internal.Factory
import dagger.internal.Preconditions

class ApplicationModule_ProvidePackageManagerFactory(val module: ApplicationModule) : Factory<PackageManager> {

    override fun get(): PackageManager {
        val packageManager: PackageManager = module.context.packageManager
        return Preconditions.checkNotNull(packageManager, "Cannot return null from a non-@Nullable @Provides method")
    }
}
