/*
 * Supplies a Play Billing client builder bound to the module's activity, creating a fresh builder
 * on every get() rather than reusing one.
 */
package velrato.android.common.injection.module

import com.android.billingclient.api.BillingClient
import dagger.internal.Factory
import dagger.internal.Preconditions

class ActivityModule_ProvideBillingClientBuilderFactory(val module: ActivityModule) : Factory<BillingClient.Builder> {

    override fun get(): BillingClient.Builder {
        val builder: BillingClient.Builder = BillingClient.newBuilder(module.activity)
        return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method")
    }
}
