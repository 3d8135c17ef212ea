/*
 * Builds the line graph directly, with no activity, and gives it three weight entries three days
 * apart. It is measured 400 px wide with unconstrained height, so its wrap_content height decides,
 * and then drawn into a bitmap with native graphics. The test passes when more than 100 pixels are
 * clearly red, the line colour set.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.presentation.progress.detail.model.graph.GraphDayEntries;
import velrato.android.common.presentation.progress.detail.model.graph.GraphEntry;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrame;
import velrato.android.common.presentation.progress.detail.view.graph.ProgressTrackerLineGraph;

/** The progress tracker's graph, wrap_content high as its layouts have it, draws a body-metric series (weight over three days) in its line colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressGraphTest {

    @Test
    public void weightSeriesIsDrawn() {
        ProgressTrackerLineGraph graph = new ProgressTrackerLineGraph(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        graph.setLineColor(Color.RED);
        GraphDayEntries entries = new GraphDayEntries();
        // day is 24 × 3600 × 1000 = 86,400,000 ms, so the entries sit at start, start + 3 days and
        // start + 6 days, and the time frame below starts at the first entry.
        long day = 24L * 3600 * 1000, start = 1_700_000_000_000L;
        entries.getEntries().add(new GraphEntry(80f, Timestamp.FACTORY.fromMillis(start)));
        entries.getEntries().add(new GraphEntry(78.5f, Timestamp.FACTORY.fromMillis(start + 3 * day)));
        entries.getEntries().add(new GraphEntry(77f, Timestamp.FACTORY.fromMillis(start + 6 * day)));
        graph.showGraphEntries(entries, new TimeFrame("week", Timestamp.FACTORY.fromMillis(start), ""));
        // The UNSPECIFIED height lets the graph pick its own height. If it measured 0, the pixel
        // loop would scan no rows and the test would fail.
        graph.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = graph.getMeasuredHeight();
        graph.layout(0, 0, 400, height);
        // Math.max keeps the bitmap at least one pixel high, since createBitmap rejects a zero
        // height.
        Bitmap bitmap = Bitmap.createBitmap(400, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        graph.draw(new Canvas(bitmap));
        int red = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = bitmap.getPixel(x, y);
                // The loose thresholds count anti-aliased line pixels as red, while grey or white
                // pixels fail the green and blue limits.
                if (Color.red(pixel) > 200 && Color.green(pixel) < 80 && Color.blue(pixel) < 80) red++;
            }
        }
        assertTrue("line pixels: " + red, red > 100);
    }
}
