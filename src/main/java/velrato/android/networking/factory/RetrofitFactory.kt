package velrato.android.networking.factory

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Shared pieces of the app's Retrofit setup.
 */
open class RetrofitFactory {

    companion object {
        /**
         * Json models with a (hand-written) generated adapter use it; other Kotlin classes fall
         * back to reflection.
         */
        @JvmStatic
        fun createMoshiConverterFactory(): MoshiConverterFactory =
            MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
    }

    /**
     * The two Retrofit instances an API can be reached through: the primary for the usual calls,
     * the secondary for signing in again.
     */
    class RetrofitVariants(
        val primaryRetrofit: Retrofit?,
        val secondaryRetrofit: Retrofit?
    )
}
