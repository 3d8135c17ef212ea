/*
 * Builds a paged GET request for the users who liked one message, with the message id in the path
 * and the page size and page number in the query string.
 */
package velrato.android.common.domain.api.message.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class MessageLikersApiRequestGet extends ApiRequestGet {

    public int messageId;
    public int page;
    public int maxResults;

    public MessageLikersApiRequestGet(int messageId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.messageId = messageId;
        // Values below 1 are raised to 1, so page 0 or -3 both become page 1; @IntRange is only a
        // lint hint and isn't enforced at run time.
        this.page = page < 1 ? 1 : page;
        this.maxResults = maxResults < 1 ? 1 : maxResults;
    }

    @Override
    public String getEndpoint() {
        // For example, id 42, page 2 and maxResults 20 give
        // message/42/likes?max_results=20&page=2, with the parameters in the order they are
        // appended.
        return Uri.parse(String.format(Locale.ENGLISH, "message/%s/likes", Integer.valueOf(messageId)))
                .buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
