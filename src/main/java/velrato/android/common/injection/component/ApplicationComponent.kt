/*
 * Dagger application-scope component that exposes app-wide objects (system services, colors, unit
 * settings, API requesters, HTTP client, database, session) to code outside the graph, which
 * reaches it through CommonInjector. Many bindings have two or three accessor names. Dagger
 * resolves each one by return type plus qualifier, so aliases of one key return the same binding.
 * Context exists under two keys: unqualified and @Application-qualified.
 */
package velrato.android.common.injection.component

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import dagger.Component
import velrato.android.common.data.AppPackage
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.api.RunBeforeEachApiRequest
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.club.requester.IClubRequester
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.branding.PrimaryDarkColor
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import velrato.android.common.domain.unitsystem.LengthUnitSystem
import velrato.android.common.domain.unitsystem.WeightUnitSystem
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.injection.qualifier.Application
import velrato.android.common.injection.scope.ApplicationScope
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.resource.ResourceRetriever
import okhttp3.OkHttpClient

@ApplicationScope
@Component
interface ApplicationComponent {

    /**
     * Each getter is a provision method that returns the bound object; an unscoped binding is
     * built anew on each call.
     */
    fun getSoftKeyboardController(): SoftKeyboardController
    fun getAppPackage(): AppPackage
    fun getContext(): Context

    @Application
    fun getApplicationContext(): Context
    /** The application context the external action handler's analytics are built from. */
    fun getExternalActionDependency(): Context
    fun getPrimaryDarkColor(): PrimaryDarkColor
    fun getPrimaryColor(): PrimaryColor
    /**
     * This is the only nullable return in the component, so callers must handle null.
     */
    fun getCryptLib(): CryptLib?
    fun getDimensionConverter(): DimensionConverter
    fun getOkHttpClient(): OkHttpClient
    fun getSessionHandler(): SessionHandler
    fun getClubRequester(): IClubRequester
    fun getUserRequester(): IUserRequester
    fun getAccessRequester(): IAccessRequester
    fun getPackageManager(): PackageManager
    fun getResourceRetriever(): ResourceRetriever
    fun getNotificationManager(): NotificationManager
    fun getAccentColor(): AccentColor
    fun getVelocityUnit(): VelocityUnit
    fun getDistanceUnit(): DistanceUnit
    fun getLengthUnitSystem(): LengthUnitSystem
    fun getWeightUnit(): WeightUnit
    fun getWeightUnitSystem(): WeightUnitSystem
    fun getAssetManager(): AssetManager
    fun getConnectivityManager(): ConnectivityManager
    fun getWifiManager(): WifiManager
    fun getPlatformUrl(): PlatformUrl
    fun getCleaner(): Cleaner
    fun getClubPrefsDataMapper(): IClubPrefsDataMapper
    /**
     * Also returned by database() and sqliteDatabase(); all three share one binding key.
     */
    fun getSQLiteDatabase(): SQLiteDatabase

    fun injectRunBeforeEachApiRequest(runBeforeEachApiRequest: RunBeforeEachApiRequest)

    // The same bindings under the short names that callers use.
    fun context(): Context
    /**
     * Same qualified key as getApplicationContext(), while context() and provideContext() match
     * getContext().
     */
    @Application
    fun applicationContext(): Context
    fun provideContext(): Context
    /**
     * From here each alias maps to the binding of its get-prefixed counterpart above, except
     * trackingService(), which has no other accessor.
     */
    fun accentColor(): AccentColor
    fun provideAccentColor(): AccentColor
    fun primaryColor(): PrimaryColor
    fun providePrimaryColor(): PrimaryColor
    fun resourceRetriever(): ResourceRetriever
    fun provideResourceRetriever(): ResourceRetriever
    fun softKeyboardController(): SoftKeyboardController
    fun dimensionConverter(): DimensionConverter
    fun sessionHandler(): SessionHandler
    /** The analytics (event tracking) service. */
    fun trackingService(): FirebaseAnalyticsInteractor
    fun velocityUnit(): VelocityUnit
    fun distanceUnit(): DistanceUnit
    fun weightUnit(): WeightUnit
    fun platformUrl(): PlatformUrl
    fun providePlatformUrl(): PlatformUrl
    fun packageManager(): PackageManager
    fun database(): SQLiteDatabase
    fun sqliteDatabase(): SQLiteDatabase
    /**
     * Shares the key of getOkHttpClient(); whether both return one client depends on whether that
     * binding is scoped.
     */
    fun okHttpClient(): OkHttpClient
}
