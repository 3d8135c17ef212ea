/*
 * Application-level Dagger module that carries the app Context and exposes the cleaner and session
 * handler through its provider methods. In this class the three open properties throw
 * UninitializedPropertyAccessException when read. A subclass must override them before
 * providesCleaner or providesSessionHandler is called, or those calls fail with that exception.
 */
package velrato.android.common.injection.module

import android.content.Context
import dagger.Module
import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.cleaner.Cleaner

@Module
open class ApplicationModule(@JvmField val context: Context) {

    open val packageName: AppPackage
        get() = throw UninitializedPropertyAccessException("lateinit property packageName has not been initialized")

    open val applicationCleaner: Cleaner
        get() = throw UninitializedPropertyAccessException("lateinit property applicationCleaner has not been initialized")

    open val applicationSessionHandler: SessionHandler
        get() = throw UninitializedPropertyAccessException("lateinit property applicationSessionHandler has not been initialized")

    fun providesCleaner(): Cleaner = applicationCleaner

    fun providesSessionHandler(): SessionHandler = applicationSessionHandler
}
