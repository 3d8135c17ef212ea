/*
 * Describes a version 1 PUT request to the "qr_code" endpoint. The caller supplies the JSON body,
 * and getJsonBody returns that same object unchanged.
 */
package velrato.android.virtuagym.domain.api.qrcode.request;

import velrato.android.common.data.api.request.ApiRequest;
import velrato.android.common.data.api.request.ApiRequestPut;

import org.json.JSONObject;

public class QrCodeApiRequestPut extends ApiRequestPut {

    /**
     * The field is public and not final, so a caller can replace the body after construction and
     * before the request is sent.
     */
    public JSONObject body;

    public QrCodeApiRequestPut(JSONObject body) {
        this.body = body;
    }

    @Override
    public ApiRequest.Version getVersion() {
        return ApiRequest.Version.V1;
    }

    @Override
    public JSONObject getJsonBody() {
        return body;
    }

    @Override
    public String getEndpoint() {
        return "qr_code";
    }
}
