// Stand-in for the Brightcove player SDK's MultiDataSource (the SDK is not served): ExoPlayer's DefaultDataSource over the given HTTP factory, measured by the bandwidth meter.
package com.brightcove.player.offline;

import android.content.Context;

import com.brightcove.player.network.PlayerBandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class MultiDataSource {
    public static final class Factory implements DataSource.Factory {
        private final DataSource.Factory factory;

        public Factory(Context context, HttpDataSource.Factory httpDataSourceFactory, PlayerBandwidthMeter bandwidthMeter) {
            factory = new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);
        }

        @Override
        public DataSource createDataSource() { return factory.createDataSource(); }
    }
}
