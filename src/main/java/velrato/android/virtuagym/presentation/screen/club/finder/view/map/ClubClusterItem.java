/*
 * Map cluster item for a club whose getPosition always returns null, so it gives no map location.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.map;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.virtuagym.presentation.screen.club.finder.view.clustering.ClusterItem;

public class ClubClusterItem implements ClusterItem {

    @Override
    public LatLng getPosition() {
        return null;
    }
}
