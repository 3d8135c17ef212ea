/*
 * Converts between inches and centimetres at 2.54 cm per inch, returning magnitudes only because
 * every input goes through Math.abs.
 */
package velrato.android.common.domain.conversion;

import javax.inject.Inject;

public class LengthConverter {

    private static final float INCH_TO_CM = 2.54f;

    @Inject
    public LengthConverter() {
    }

    public float inchesToCm(float inchValue) {
        float cmValue;

        cmValue = Math.abs(inchValue) * INCH_TO_CM;

        return cmValue;
    }

    public float cmToInches(float cmValue) {
        float inchValue;

        // For example, 5.08 cm gives 2 inches, and -5.08 cm also gives 2.
        inchValue = Math.abs(cmValue) * 1 / INCH_TO_CM;

        return inchValue;
    }
}
