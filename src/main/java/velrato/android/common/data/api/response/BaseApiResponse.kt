/*
 * Holds the result count, status code, message and timestamp of an API response; getResults
 * returns a new empty list unless a subclass overrides it.
 */
package velrato.android.common.data.api.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.util.ArrayList

@JsonObject
open class BaseApiResponse<JsonModelType> {

    @JsonField var result_count: Long = 0
    @JsonField var statuscode: Int = 0
    @JsonField var statusmessage: String = ""
    @JsonField var timestamp: Long = 0

    open fun getResults(): List<JsonModelType> {
        val noResults: ArrayList<JsonModelType> = ArrayList()
        return noResults
    }
}
