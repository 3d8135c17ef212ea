/*
 * Chooses how the current user is fetched. When the boolean resource is_login_restricted_to_club
 * is true, getUser builds a CMAUserCurrentApiRequestGet and runs it through the inherited
 * createGetRequestSingle; otherwise it defers to UserRequester. Both fields are filled by field
 * injection after the empty constructor runs, so getUser must not be called before that.
 */
package velrato.android.virtuagym.domain.api.user.requester;

import androidx.annotation.Nullable;

import velrato.android.common.data.AppPackage;
import velrato.android.common.domain.api.user.requester.IUserRequester;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.model.user.User;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.BuildFlavourConfig;
import velrato.android.virtuagym.domain.api.user.request.CMAUserCurrentApiRequestGet;

import javax.inject.Inject;

import rx.Single;

public class FitnessUserRequester extends UserRequester implements IUserRequester {

    /**
     * The club restriction flag is read from this on every getUser call, so the result is never
     * cached.
     */
    @Inject public ResourceRetriever resourceRetriever;
    /**
     * Passed into the CMA request along with BuildFlavourConfig.versionCode, with null as the
     * third argument.
     */
    @Inject public AppPackage appPackage;

    @Inject
    public FitnessUserRequester() {
    }

    @Nullable
    @Override
    public Single<User> getUser() {

        if (resourceRetriever.getBoolean(velrato.virtuagym.client.android.R.bool.is_login_restricted_to_club)) {
            // Club-restricted flavours fetch the current user through the CMA endpoint.
            return createGetRequestSingle(new CMAUserCurrentApiRequestGet(appPackage, BuildFlavourConfig.versionCode, null));
        } else {
            return super.getUser();
        }
    }
}
