/*
 * Provides the AssetManager of the module's Context, fetched on each get(). The null check turns a
 * missing manager into a NullPointerException carrying the provides-method message.
 */
package velrato.android.common.injection.module

import android.content.res.AssetManager
import dagger.internal.Factory
import dagger.internal.Preconditions

class ApplicationModule_ProvideAssetManagerFactory(val module: ApplicationModule) : Factory<AssetManager> {

    override fun get(): AssetManager {
        val assetManager: AssetManager = module.context.assets
        return Preconditions.checkNotNull(assetManager, "Cannot return null from a non-@Nullable @Provides method")
    }
}
