/*
 * GET request for the comments of one message, with the message id placed in the endpoint path.
 */
package velrato.android.common.domain.api.comment.request;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class MessageCommentsApiRequestGet extends ApiRequestGet {

    public int messageId;

    public MessageCommentsApiRequestGet(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public String getEndpoint() {
        // For example, messageId 42 gives "message/42/comments".
        return String.format(Locale.ENGLISH, "message/%s/comments", messageId);
    }

}
