// Stand-in for the Brightcove player SDK's PlayerBandwidthMeter (the SDK is not served): counts transferred bytes and reports each finished transfer as a bandwidth sample.
package com.brightcove.player.network;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

public class PlayerBandwidthMeter implements TransferListener {
    public interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);
    }

    private final Handler handler;
    private final EventListener listener;
    private long startMs;
    private long bytes;

    public PlayerBandwidthMeter(Context context, Handler handler, EventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) { }

    @Override public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        startMs = SystemClock.elapsedRealtime();
        bytes = 0;
    }

    @Override public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        bytes += bytesTransferred;
    }

    @Override public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        int elapsedMs = (int) (SystemClock.elapsedRealtime() - startMs);
        long sampleBytes = bytes;
        long bitrate = elapsedMs > 0 ? sampleBytes * 8000 / elapsedMs : 0;
        handler.post(() -> listener.onBandwidthSample(elapsedMs, sampleBytes, bitrate));
    }
}
