/*
 * Copies the display fields of one club model into a list row item, turns its gradient colour into
 * an int and wraps its opening periods in a handler.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.list;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.domain.api.club.ClubOpeningPeriodHandler;
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.logging.Logger;

import java.util.ArrayList;

public class ClubFinderListItem {

    public final String logo;

    public final String name;

    public int color;

    public ClubOpeningPeriodHandler openingPeriodHandler;

    public final String streetName;

    public ClubV1JsonModel club;

    public final String printLogo;


    /**
     * @param club The club json model
     */
    public ClubFinderListItem(ClubV1JsonModel club) {
        new ArrayList<>();
        int club_id = club.club_id;
        name = club.name;
        logo = club.logo;
        try {
            // The stored colour has no leading '#'. If parsing fails, the error is logged and the
            // colour stays 0.
            color = Color.parseColor("#" + club.gradient_light);
        } catch (Exception e) {
            Logger.writeLog("Color : " + club.gradient_light, null);
            Logger.recordException(e);
        }

        printLogo = club.print_logo;
        streetName = club.street_name;

        // If a coordinate does not parse as a number, Float.valueOf throws and the item is not
        // built.
        LatLng clubPosition = new LatLng(
                Float.valueOf(club.gps_location.lat),
                Float.valueOf(club.gps_location.lng));

        openingPeriodHandler = new ClubOpeningPeriodHandler(club.opening_periods);
        this.club = club;
    }
}
