/*
 * An RxJava Consumer holding a Video and its DownloadStatus. For each DownloadEventListener passed
 * to accept, it calls onDownloadPaused with both values.
 */
package brightcove.offline.consumers;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

import io.reactivex.functions.Consumer;

public final class DownloadPausedConsumer implements Consumer {
    public final Video video;
    public final DownloadStatus status;

    public DownloadPausedConsumer(Video video, DownloadStatus status) {
        this.video = video;
        this.status = status;
    }

    /**
     * accept takes Object, so an argument that is not a DownloadEventListener throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object downloadEventListener) {
        ((MediaDownloadable.DownloadEventListener) downloadEventListener).onDownloadPaused(this.video, this.status);
    }
}
