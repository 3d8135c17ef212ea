/*
 * Immutable holder grouping one club's home screen settings and navigation item list under its id.
 */
package velrato.android.common.domain.model.club.appsettings;

import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings;
import velrato.android.common.domain.model.club.navigationitem.NavigationItem;

import java.util.List;

/**
 * This class represents the AppSettings for a specific Club
 */
public class ClubAppSettings {

    /**
     * Id of the club the settings belong to; ClubAppSettingsMapper passes this same id to both
     * nested mappers.
     */
    public final long clubId;

    public final CustomHomeScreenSettings homeScreenSettings;

    public final List<NavigationItem> navigationItems;

    public ClubAppSettings(long clubId, CustomHomeScreenSettings homeScreenSettings, List<NavigationItem> navigationItems) {
        this.clubId = clubId;
        this.homeScreenSettings = homeScreenSettings;
        this.navigationItems = navigationItems;
    }
}
