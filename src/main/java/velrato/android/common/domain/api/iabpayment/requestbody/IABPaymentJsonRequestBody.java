/*
 * JSON request body that stores one purchase record, parsed from its JSON string, under the key
 * "inapp_purchase_data".
 */
package velrato.android.common.domain.api.iabpayment.requestbody;

import android.text.TextUtils;

import velrato.android.common.domain.api.JsonObject;
import velrato.android.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class IABPaymentJsonRequestBody extends JsonObject
{
  public IABPaymentJsonRequestBody(String purchaseData)
  {
    // Null or empty input leaves the body with no fields.
    if (TextUtils.isEmpty(purchaseData)) {
      return;
    }
    try
    {
      put("inapp_purchase_data", new JSONObject(purchaseData));
    }
    catch (JSONException e)
    {
      // Malformed purchase JSON is logged and the body stays empty instead of the constructor
      // throwing.
      Logger.recordException(e);
    }
  }
}
