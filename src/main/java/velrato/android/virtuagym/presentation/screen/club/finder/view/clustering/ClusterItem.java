package velrato.android.virtuagym.presentation.screen.club.finder.view.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point that the club finder map can place (and group with nearby ones).
 */
public interface ClusterItem {
    LatLng getPosition();
}
