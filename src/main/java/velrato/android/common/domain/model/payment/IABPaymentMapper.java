/*
 * Declares itself a Mapper.JsonRequestBodyMapper between IABPayment and IABPaymentJsonRequestBody,
 * adding no members beyond an empty constructor that Dagger can inject.
 */
package velrato.android.common.domain.model.payment;

import velrato.android.common.data.Mapper;
import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody;

import javax.inject.Inject;

public class IABPaymentMapper extends Mapper implements Mapper.JsonRequestBodyMapper<IABPaymentJsonRequestBody, IABPayment> {
    @Inject
    public IABPaymentMapper() {
    }
}
