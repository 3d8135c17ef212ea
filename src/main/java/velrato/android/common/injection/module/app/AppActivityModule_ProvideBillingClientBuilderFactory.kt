/*
 * Dagger factory that builds a new BillingClient.Builder for the module's activity on each get().
 * If the builder were null, checkNotNull would throw with the given message.
 */
package velrato.android.common.injection.module.app

import com.android.billingclient.api.BillingClient
import dagger.internal.Factory
import dagger.internal.Preconditions

class AppActivityModule_ProvideBillingClientBuilderFactory(val module: AppActivityModule) : Factory<BillingClient.Builder> {
    override fun get(): BillingClient.Builder {
        val builder = BillingClient.newBuilder(module.activity)
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method")
        return builder
    }
}
