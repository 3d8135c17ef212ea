/*
 * Fetches social update data through the inherited apiClient and turns each raw response into
 * domain models in two mapping steps: a response parser yields JSON models, then a mapper converts
 * them to entities. Parsers and mappers arrive by field injection, so an instance must be injected
 * before either fetch method runs. fetchLikers builds its own request, while fetchSocialUpdates
 * runs whatever GET request the caller passes in.
 */
package velrato.android.common.domain.api.socialupdate.requester;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities;
import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.data.json.ParseApiResponseToJsonModels;
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateLikersApiRequestGet;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.model.socialupdate.SocialUpdate;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.usercompact.UserCompact;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class SocialUpdateRequester extends ApiRequester {

    /**
     * Each constant carries the string that SocialUpdateUserApiRequestGet sends as the content
     * query parameter, read through getId.
     */
    public enum ContentType {
        ALL("buddies_self"),
        YOU("self"),
        FOLLOWING("buddies"),
        GROUPS("group");

        public String mId;

        ContentType(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }

    @Inject public SocialUpdateApiResponseParser socialUpdateParser;
    @Inject public SocialUpdateDetailApiResponseParser socialUpdateDetailParser;

    @Inject public UserCompactApiResponseParser userCompactParser;
    @Inject public UserCompactMapper userCompactMapper;
    @Inject public SocialUpdateMapper socialUpdateMapper;

    @Inject
    public SocialUpdateRequester() {
    }

    public Single<List<UserCompact>> fetchLikers(int updateId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        // The request clamps page and maxResults to at least 1, so a call with page 0 still asks
        // for page 1.
        SocialUpdateLikersApiRequestGet request = new SocialUpdateLikersApiRequestGet(updateId, page, maxResults);

        return apiClient
                .request(request)
                .map(new ParseApiResponseToJsonModels<>(userCompactParser))
                .map(new MapJsonModelsToEntities<>(userCompactMapper));
    }

    @NonNull
    public final Single<List<SocialUpdate>> fetchSocialUpdates(ApiRequestGet request) {
        return apiClient.request(request)
                .map(new ParseApiResponseToJsonModels<>(socialUpdateParser))
                .map(new MapJsonModelsToEntities<>(socialUpdateMapper));
    }
}
