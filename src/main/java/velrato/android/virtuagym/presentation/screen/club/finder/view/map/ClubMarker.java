/*
 * Wraps a club's JSON model as a map cluster item, keeping its id and model and turning its GPS
 * latitude and longitude into a LatLng once, at construction.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.map;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.virtuagym.presentation.screen.club.finder.view.clustering.ClusterItem;

public class ClubMarker implements ClusterItem {
    public final int clubId;
    public final LatLng position;
    public ClubV1JsonModel clubModel;

    public ClubMarker(ClubV1JsonModel clubModel) {
        this.clubId = clubModel.club_id;
        // The coordinates pass through Float.valueOf, so they are held at float precision before
        // being widened to the doubles LatLng stores.
        this.position = new LatLng(Float.valueOf(clubModel.gps_location.lat), Float.valueOf(clubModel.gps_location.lng));
        this.clubModel = clubModel;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
