/*
 * Converts density-independent pixels to whole device pixels using the display density read from
 * the injected resources.
 */
package velrato.android.common.domain.conversion;

import android.util.DisplayMetrics;

import velrato.android.common.presentation.resource.ResourceRetriever;

import javax.inject.Inject;

public class DimensionConverter {

    @Inject public ResourceRetriever resourceRetriever;

    @Inject
    public DimensionConverter() {
    }

    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = resourceRetriever.getResources().getDisplayMetrics();
        // Adding 0.5 and then truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.625 gives 26.75, which becomes 26.
        int px = (int) (dp * displayMetrics.density + 0.5);
        return px;
    }
}
