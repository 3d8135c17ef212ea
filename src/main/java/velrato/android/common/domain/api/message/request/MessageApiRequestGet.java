/*
 * Defines a GET request on the message path, formatted with Locale.ENGLISH so the digits in the
 * path don't vary with the device locale.
 */
package velrato.android.common.domain.api.message.request;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class MessageApiRequestGet extends ApiRequestGet {

    @Override
    public String getEndpoint() {
        return String.format(Locale.ENGLISH, "message/%s", Integer.valueOf(0));
    }
}
