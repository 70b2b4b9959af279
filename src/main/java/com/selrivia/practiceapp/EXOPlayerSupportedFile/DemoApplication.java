/*
 * Hands ExoPlayer its data-source factories. buildDataSourceFactory gets one http factory from
 * buildHttpDataSourceFactory and reuses it for every source it creates.
 */
package com.selrivia.practiceapp.EXOPlayerSupportedFile;

import android.app.Application;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * The app's Application. It builds the data sources the ExoPlayer screens play through: local
 * files and assets directly, anything else over http.
 */
public class DemoApplication extends Application {

    /**
     * Builds the http factory once. Each createDataSource call then makes a new DefaultDataSource
     * that gets this Application as its Context, the same bandwidth meter, and a fresh http source
     * from that factory.
     */
    public DataSource.Factory buildDataSourceFactory(final DefaultBandwidthMeter bandwidthMeter) {
        final HttpDataSource.Factory httpDataSourceFactory = buildHttpDataSourceFactory(bandwidthMeter);
        return new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return new DefaultDataSource(DemoApplication.this, bandwidthMeter,
                        httpDataSourceFactory.createDataSource());
            }
        };
    }

    /**
     * Each createDataSource call returns a new DefaultHttpDataSource from its no-argument
     * constructor, so no two sources share an http instance.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new HttpDataSource.Factory() {
            @Override
            public HttpDataSource createDataSource() {
                return new DefaultHttpDataSource();
            }
        };
    }
}
