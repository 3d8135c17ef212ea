/*
 * Base for API requests that set the HTTP method to GET in prepareRequest.
 */
package velrato.android.common.data.api.request;

abstract public class ApiRequestGet extends ApiRequest {

    @Override
    public void prepareRequest() {
        setMethodGet();
    }
}
