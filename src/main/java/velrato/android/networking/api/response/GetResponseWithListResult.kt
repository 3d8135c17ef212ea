package velrato.android.networking.api.response

/**
 * A GET response whose "result" is a list of json models.
 */
interface GetResponseWithListResult<T> {
    val result: List<T>
}
