package velrato.android.networking.api.pagination

/**
 * The "meta" object of a paged microservices response; pages start at 1.
 */
data class PaginationMetaJsonModel(
    var page: Int,
    var per_page: Int,
    var total_results: Int
)
