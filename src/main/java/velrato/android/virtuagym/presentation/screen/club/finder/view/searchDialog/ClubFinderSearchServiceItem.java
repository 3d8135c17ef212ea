/*
 * Holds one club service for the search dialog: its id, display text, a checked flag that callers
 * may change, and an icon URL built from the platform's static host name. The constructor pulls
 * PlatformUrl from the application component itself.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog;

import dagger.internal.Preconditions;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent;

import javax.inject.Inject;

public class ClubFinderSearchServiceItem {
    @Inject
    public PlatformUrl platformUrl;

    public String serviceId;
    public boolean checked;
    public final String iconUrl;
    public final String text;

    public ClubFinderSearchServiceItem(ClubServiceJsonModel clubServiceJsonModel) {
        // platform url taken from the application component
        PlatformUrl url = ((DaggerFitnessApplicationComponent) Injector.Companion.getApplicationComponent(VelratoAppBase.instance)).dependencyComponent.getPlatformUrl();
        // Throws NullPointerException at once if the component hands back null, before the host
        // name is read.
        Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable component method");
        platformUrl = url;
        serviceId = clubServiceJsonModel.service_id;
        // For example a static host X and icon gym.png give X/images/club_services/gym.png.
        iconUrl = String.format("%s/images/club_services/%s", platformUrl.getHostnameStatic(), clubServiceJsonModel.icon);
        text = clubServiceJsonModel.text;
    }
}
