package velrato.android.networking.api.extension

import retrofit2.Response

/** True for a 4xx status (client error). */
fun Response<*>.has4XXError(): Boolean = code() in 400..499
