/*
 * A runtime scope: each component holds one instance per scoped binding.
 */
package velrato.android.common.injection.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
