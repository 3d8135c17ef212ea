/*
 * Fetches groups as domain objects for the user's active club. Each method sends a request through
 * the inherited apiClient and passes the answer through a parser and GroupMapper. The detail call
 * uses the detail parser and reduces the result to one Group, while search and joined groups share
 * the list parser. The getter and setter pairs expose the injected parser and mapper fields under
 * shorter names, so a replacement set there applies to later calls.
 */
package velrato.android.common.domain.api.group.requester;

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities;
import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.data.json.ParseApiResponseToJsonModels;
import velrato.android.common.data.rxjava.GetOne;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel;
import velrato.android.common.domain.api.group.request.GroupDetailApiRequestGet;
import velrato.android.common.domain.api.group.request.GroupJoinedApiRequestGet;
import velrato.android.common.domain.api.group.request.GroupSearchApiRequestGet;
import velrato.android.common.domain.api.group.response.GroupApiResponseParser;
import velrato.android.common.domain.api.group.response.GroupDetailApiResponseParser;
import velrato.android.common.domain.model.group.Group;
import velrato.android.common.domain.model.group.GroupMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

/**
 * Loads groups: one group's details, a search, and the groups the user joined (all for the active
 * club).
 */
public class GroupRequester extends ApiRequester {

    /**
     * Read each time get or getJoinedGroups is called, so a club switch affects requests built
     * after it, not a Single already built.
     */
    @Inject public UserDetails userDetails;
    @Inject public GroupApiResponseParser groupApiResponseParser;
    @Inject public GroupDetailApiResponseParser groupDetailApiResponseParser;
    @Inject public GroupMapper groupMapper;

    @Inject
    public GroupRequester() {
    }

    // Short names some callers assign (Kotlin: responseParser / detailResponseParser / mapper).
    public GroupApiResponseParser getResponseParser() { return groupApiResponseParser; }
    /**
     * Each setter replaces the injected field itself, and the methods below read the fields on
     * every call, so the new instance is used from then on.
     */
    public void setResponseParser(GroupApiResponseParser parser) { groupApiResponseParser = parser; }
    public GroupDetailApiResponseParser getDetailResponseParser() { return groupDetailApiResponseParser; }
    public void setDetailResponseParser(GroupDetailApiResponseParser parser) { groupDetailApiResponseParser = parser; }
    public GroupMapper getMapper() { return groupMapper; }
    public void setMapper(GroupMapper mapper) { groupMapper = mapper; }

    /**
     * The detail answer is parsed into a list like the others; GetOne then turns that list into
     * the single Group this method returns.
     */
    public Single<Group> get(long remoteId) {
        return apiClient.request(new GroupDetailApiRequestGet(remoteId, userDetails.getActiveClubId()))
                .map(new ParseApiResponseToJsonModels<GroupJsonModel>(groupDetailApiResponseParser))
                .map(new MapJsonModelsToEntities<GroupJsonModel, Group>(groupMapper))
                .map(new GetOne<Group>());
    }

    /**
     * The caller builds and fills the request; unlike the other two methods, no active club id is
     * added here.
     */
    public Single<List<Group>> searchGroups(GroupSearchApiRequestGet request) {
        return apiClient.request(request)
                .map(new ParseApiResponseToJsonModels<GroupJsonModel>(groupApiResponseParser))
                .map(new MapJsonModelsToEntities<GroupJsonModel, Group>(groupMapper));
    }

    /**
     * Same parse and map chain as searchGroups, but the request is built here for the active
     * club's joined groups.
     */
    public Single<List<Group>> getJoinedGroups() {
        return apiClient.request(new GroupJoinedApiRequestGet(userDetails.getActiveClubId()))
                .map(new ParseApiResponseToJsonModels<GroupJsonModel>(groupApiResponseParser))
                .map(new MapJsonModelsToEntities<GroupJsonModel, Group>(groupMapper));
    }
}
