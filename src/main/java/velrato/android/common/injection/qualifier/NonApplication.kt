/*
 * A runtime-retained qualifier that separates bindings sharing one type.
 */
package velrato.android.common.injection.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NonApplication
