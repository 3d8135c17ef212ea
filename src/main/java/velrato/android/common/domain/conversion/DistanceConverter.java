/*
 * Converts between kilometres and miles using one shared factor, and both directions return
 * magnitudes only because the input goes through Math.abs.
 */
package velrato.android.common.domain.conversion;

import velrato.android.common.domain.UserDetails;

import javax.inject.Inject;

public class DistanceConverter {

    /**
     * Holds the number of kilometres in one mile: kmToMiles divides by it and milesToKm multiplies
     * by it.
     */
    public static final float KM_TO_MILES = 1.60934f;

    @Inject public UserDetails userDetails;

    @Inject
    public DistanceConverter() {
    }

    public float kmToMiles(float kmValue) {
        float milesValue;

        // For example, 10 km gives 10 / 1.60934, about 6.21 miles, and -10 km gives the same.
        milesValue = Math.abs(kmValue) * 1 / KM_TO_MILES;

        return milesValue;
    }

    public float milesToKm(float milesValue) {
        float kmValue;

        kmValue = Math.abs(milesValue) * KM_TO_MILES;

        return kmValue;
    }
}
