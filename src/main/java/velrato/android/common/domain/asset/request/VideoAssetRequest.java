/*
 * HTTP request for one video file, fetched from a fixed static host under its videos folder with
 * no extra headers.
 */
package velrato.android.common.domain.asset.request;

import velrato.android.common.data.http.HttpRequest;

import java.util.Locale;

public class VideoAssetRequest extends HttpRequest {

    public String videoPath;

    public VideoAssetRequest(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public String getPath() {
        // Locale.ENGLISH keeps formatting independent of the device locale; clip.mp4 gives
        // videos/clip.mp4.
        return String.format(Locale.ENGLISH, "videos/%s", videoPath);
    }

    @Override
    public void setHeaders() {
    }

    @Override
    public void prepareRequest() {
        buildRequest();
    }

    @Override
    public String getBaseUrl() {
        return "https://static.videoassets.example/";
    }
}
