/*
 * A static hook taking a text frame and a microsecond time; its body does nothing.
 */
package brightcove.metadata.frames;

import com.brightcove.player.metadata.TextInformationFrame;

public final class TextFrameUtils {
    public static void handleFrameTime(TextInformationFrame _this, long timeMicros) {
    }
}
