package velrato.android.common.presentation.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.virtuagym.presentation.screen.scanner.QrCodeGraphic;

import java.util.HashSet;
import java.util.Set;

/**
 * A view which holds a set of custom graphics to be overlaid on top of an associated preview (i.e.,
 * the camera preview).
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * Guards the image size and rotation written by setCameraInfo and the scale and graphics read
     * in onDraw, which can run on different threads.
     */
    public final Object lock = new Object();
    public int imageWidth;
    public int imageHeight;
    /**
     * Canvas pixels per image pixel, recomputed on each draw. Stays 1.0 until a non-zero image
     * size is known.
     */
    public float widthScale = 1.0f;
    public float heightScale = 1.0f;
    public int imageRotation = 0;
    public T firstGraphic;
    public Set<T> graphics = new HashSet<>();

    public static abstract class Graphic {}

    /**
     * Callable from any thread. It stores under the lock, then postInvalidate queues a redraw on
     * the UI thread.
     */
    public void setCameraInfo(int imageWidth, int imageHeight, int rotation) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.imageRotation = rotation;
        }
        postInvalidate();
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Provides the first graphic.
     */
    public T getFirstGraphic() {
        synchronized (lock) {
            if (firstGraphic != null) {
                return firstGraphic;
            } else {
                return null;
            }
        }
    }

    /**
     * Updates the scale between the camera image and the canvas.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // A zero dimension would divide by zero, so the previous scales are kept instead.
            if ((imageWidth != 0) && (imageHeight != 0)) {
                // A 1080-wide canvas over a 720-wide image gives a widthScale of 1.5.
                widthScale = (float)canvas.getWidth() / (float)imageWidth;
                heightScale = (float)canvas.getHeight() / (float)imageHeight;
            }

            // Every graphic must be a non-null QR code graphic
            for (T graphic : graphics) {
                if ((QrCodeGraphic) graphic == null) {
                    throw new NullPointerException();
                }
            }
        }
    }
}
