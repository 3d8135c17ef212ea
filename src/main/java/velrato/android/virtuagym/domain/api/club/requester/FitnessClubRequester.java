/*
 * Picks which club request to send from a boolean resource and passes it to the inherited
 * ClubRequester.requestClubs overload, returning that Single of clubs. The ResourceRetriever must
 * be injected before requestClubs() runs, because the choice reads it.
 */
package velrato.android.virtuagym.domain.api.club.requester;

import velrato.android.common.domain.api.club.request.ClubApiRequestGet;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.model.club.Club;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.BuildFlavourConfig;
import velrato.android.virtuagym.domain.api.club.request.CMAClubApiRequestGet;
import velrato.virtuagym.client.android.R;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;

public class FitnessClubRequester extends ClubRequester implements IClubRequester {
    /**
     * Set by field injection after construction, so it stays null until the injector has run.
     */
    @Inject
    public ResourceRetriever resourceRetriever;

    @Inject
    public FitnessClubRequester() {
    }

    @Override
    @NotNull
    public Single<List<Club>> requestClubs() {
        // Apps restricted to one club only request that club's details
        if (this.resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club)) {
            // Builds the request from the club id in BuildFlavourConfig, tying it to that single
            // club.
            return requestClubs(new CMAClubApiRequestGet(BuildFlavourConfig.clubId));
        }
        // Otherwise sends the general club request, built with a null argument.
        return requestClubs(new ClubApiRequestGet(null));
    }
}
