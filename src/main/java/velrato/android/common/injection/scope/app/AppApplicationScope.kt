/*
 * A scope, retained at runtime, for bindings created once per component.
 */
package velrato.android.common.injection.scope.app

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppApplicationScope
