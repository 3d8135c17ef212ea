package velrato.android.common.data.api.request;

/**
 * PUT with the JSON body of getJsonBody() (an empty object when there is none).
 */
public abstract class ApiRequestPut extends ApiRequest {

    @Override
    public void prepareRequest() {
        setMethod("PUT", ApiRequestPost.jsonBody(getJsonBody()));
    }
}
