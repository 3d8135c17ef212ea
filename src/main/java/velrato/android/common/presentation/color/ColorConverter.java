/*
 * Sets a color's alpha from a percentage by scaling 0–100 by 2.55 and rounding, so 50 gives 127.5,
 * stored as 128.
 */
package velrato.android.common.presentation.color;

import androidx.annotation.IntRange;
import androidx.core.graphics.ColorUtils;

public class ColorConverter {

    public static int withAlphaPercent(final int colorToConvert, @IntRange(from = 0, to = 100) final int targetAlpha) {
        return ColorUtils.setAlphaComponent(colorToConvert, Math.round(2.55f * targetAlpha));
    }
}
