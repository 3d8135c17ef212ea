package velrato.android.common.domain.api.clubgoal.requester

import velrato.android.common.data.api.response.ApiResponse
import rx.functions.Func1

// Casts an untyped response to ApiResponse.
object ClubGoalResponseCast : Func1<Any?, ApiResponse?> {
    /**
     * Throws ClassCastException for any non-null value that is not an ApiResponse; null passes
     * through as null.
     */
    override fun call(o: Any?): ApiResponse? = o as ApiResponse?
}
