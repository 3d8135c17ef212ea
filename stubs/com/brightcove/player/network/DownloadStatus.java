// Stand-in for the Brightcove player SDK's DownloadStatus (the SDK is not served): a download's state and bytes.
package com.brightcove.player.network;

public class DownloadStatus {
    public final int code;
    public final long bytesDownloaded;
    public final long maxSize;

    public DownloadStatus(int code, long bytesDownloaded, long maxSize) {
        this.code = code;
        this.bytesDownloaded = bytesDownloaded;
        this.maxSize = maxSize;
    }
}
