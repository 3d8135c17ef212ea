/*
 * Requester that sends a purchase body to the server as a PUT and returns the pending response as
 * an rx Single; Dagger fills iabPaymentMapper through field injection.
 */
package velrato.android.common.domain.api.iabpayment.requester;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.model.payment.IABPaymentMapper;

import javax.inject.Inject;

public class IABPaymentRequester extends ApiRequester
{

    @Inject
    public IABPaymentMapper iabPaymentMapper;

    @Inject
    public IABPaymentRequester()
    {
    }

    /** Sends one stored purchase to the server. */
    public rx.Single<velrato.android.common.data.api.response.ApiResponse> put(
            velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody body) {
        // apiClient is inherited from ApiRequester, and a new request object wraps the body on
        // each call.
        return apiClient.request(new velrato.android.common.domain.api.iabpayment.request.IABPaymentApiRequestPut(body));
    }
}
