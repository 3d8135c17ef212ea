/*
 * A scope annotation, kept at runtime, for Dagger components and bindings.
 */
package velrato.android.features.neohealth.injection.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class JStyleServiceScope
