/*
 * An RxJava Consumer holding one Video. For each DownloadEventListener passed to accept, it calls
 * onDownloadDeleted with that video; an argument of any other type fails the cast.
 */
package brightcove.offline.consumers;

import com.brightcove.player.model.Video;
import com.brightcove.player.offline.MediaDownloadable;

import io.reactivex.functions.Consumer;

public final class DownloadDeletedConsumer implements Consumer {
    public final Video video;

    public DownloadDeletedConsumer(Video video) {
        this.video = video;
    }

    @Override
    public final void accept(Object downloadEventListener) {
        ((MediaDownloadable.DownloadEventListener) downloadEventListener).onDownloadDeleted(this.video);
    }
}
