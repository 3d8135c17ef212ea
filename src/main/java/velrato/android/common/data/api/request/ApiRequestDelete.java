package velrato.android.common.data.api.request;

import okhttp3.internal.Util;

abstract public class ApiRequestDelete extends ApiRequest {

    @Override
    public void prepareRequest() {
        // DELETE is sent with okhttp3's empty request body (Util.EMPTY_REQUEST) as its second argument.
        setMethod("DELETE", Util.EMPTY_REQUEST);
    }
}
