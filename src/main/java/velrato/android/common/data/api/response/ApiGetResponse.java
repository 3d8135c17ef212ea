package velrato.android.common.data.api.response;

/**
 * Custom interface to convert a response into a list of entities
 */
abstract public interface ApiGetResponse<ReturnType> {

}
