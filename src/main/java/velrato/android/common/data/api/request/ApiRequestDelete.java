package velrato.android.common.data.api.request;

import okhttp3.internal.Util;

abstract public class ApiRequestDelete extends ApiRequest {

    @Override
    public void prepareRequest() {
        // DELETE is sent with the okhttp3 Util.d value as its second argument.
        setMethod("DELETE", Util.d);
    }
}
