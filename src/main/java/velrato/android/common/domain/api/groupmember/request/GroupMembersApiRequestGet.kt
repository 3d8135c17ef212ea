/*
 * Builds the relative URL that fetches one page of a group's members while acting as a club.
 */
package velrato.android.common.domain.api.groupmember.request

import android.net.Uri

import androidx.annotation.IntRange

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

class GroupMembersApiRequestGet(private val remoteGroupId: Int,
                                private val clubId: Long,
                                @IntRange(from = 1)
                                private var page: Int,
                                @IntRange(from = 1)
                                private var maxResults: Int) : ApiRequestGet() {

    /**
     * IntRange only flags misuse and is not enforced at runtime, so values below 1 are raised
     * here; page 0 becomes 1.
     */
    init {
        page = Math.max(1, page)
        maxResults = Math.max(1, maxResults)
    }

    override fun buildRequestUrl(): String {
        // Example: group 7, club 3, 20 results, page 2 gives
        // group/7/members?act_as_club=3&max_results=20&page=2; Locale.ENGLISH keeps the digits
        // ASCII.
        var builder = Uri.parse("group/%s/members".format(Locale.ENGLISH,
                remoteGroupId)).buildUpon()
        builder = builder.appendQueryParameter("act_as_club", clubId.toString())
        builder = builder.appendQueryParameter("max_results", maxResults.toString())
        builder = builder.appendQueryParameter("page", page.toString())
        return builder.build().toString()
    }
}
