/*
 * Holds the settings mapper and the response parser for an ApiRequester subclass. Both are set by
 * field injection, which runs after the empty constructor, so neither is available inside the
 * constructor.
 */
package velrato.android.common.domain.api.clubsettings.requester;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;

import javax.inject.Inject;

public class ClubAppSettingsRequester extends ApiRequester {

    @Inject
    public ClubAppSettingsMapper appSettingsMapper;
    @Inject
    public ClubAppSettingsApiResponseParser apiResponseParser;

    @Inject
    public ClubAppSettingsRequester() {
    }

}
