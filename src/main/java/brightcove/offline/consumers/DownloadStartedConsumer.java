/*
 * An RxJava Consumer holding a Video, its content length and a map of extras. For each
 * DownloadEventListener passed to accept, it calls onDownloadStarted with all three.
 */
package brightcove.offline.consumers;

import com.brightcove.player.model.Video;
import com.brightcove.player.offline.MediaDownloadable;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class DownloadStartedConsumer implements Consumer {
    public final Video video;
    public final long contentLength;
    public final Map extras;

    public DownloadStartedConsumer(Video video, long contentLength, Map extras) {
        this.video = video;
        this.contentLength = contentLength;
        this.extras = extras;
    }

    /**
     * accept takes Object, so an argument that is not a DownloadEventListener throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object downloadEventListener) {
        ((MediaDownloadable.DownloadEventListener) downloadEventListener).onDownloadStarted(this.video, this.contentLength, this.extras);
    }
}
