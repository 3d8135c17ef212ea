package velrato.android.networking.api.response

/**
 * A v0 GET response: the "result" list and its "result_count".
 */
interface BaseApiGetResponseV0<T> : GetResponseWithListResult<T> {
    val result_count: Long
}
