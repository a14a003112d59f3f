/*
 * Measures one trace: a timer runs between begin() and end(), and a trace of NETWORK type also
 * samples connection quality over that span. Custom key-value pairs can be attached, and getData()
 * packs the name, the quality, the custom pairs and the elapsed milliseconds into a TraceData.
 * Each instance carries a random UUID that TraceManager uses as its key.
 */
package com.zalrilix.monitoring.deprecated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.zalrilix.classification.ConnectionClass;
import com.zalrilix.monitoring.deprecated.internal.Timer;
import com.zalrilix.monitoring.deprecated.internal.model.Connection;
import com.zalrilix.monitoring.deprecated.model.TraceData;

import java.util.Map;
import java.util.UUID;

class Trace {

    @NonNull
    private final TraceName mName;

    @NonNull
    private final TraceType mTraceType;

    @NonNull
    private final Timer mTimer;

    /**
     * Fixed for each instance when it is built, so two open traces with the same name stay
     * distinct.
     */
    @NonNull
    private final String mUuid = UUID.randomUUID().toString();

    @Nullable
    private ConnectionClass mConnectionClass;

    @Nullable
    private Map<String, Object> mCustomData;

    Trace(@NonNull TraceName name, @NonNull TraceType traceType, @NonNull Timer timer) {
        mName = name;
        mTraceType = traceType;
        mTimer = timer;
    }

    void begin() {
        // Only NETWORK traces get a ConnectionClass; for EVENT traces the field stays null, and
        // end() and getData() check for that.
        if (mTraceType == TraceType.NETWORK) {
            mConnectionClass = new ConnectionClass();
            mConnectionClass.startSampling();
        }
        // The timer starts after sampling begins, so the sampling setup is not part of the
        // measured duration.
        mTimer.start();
    }

    void end() {
        if (mConnectionClass != null) {
            mConnectionClass.stopSampling();
        }
        mTimer.stop();
    }

    void addCustomKey(@NonNull String key, @NonNull Object value) {
        // The map is created on the first key, so a trace with no custom keys reports null custom
        // values; a repeated key overwrites the earlier value.
        if (mCustomData == null) {
            mCustomData = new ArrayMap<>();
        }
        mCustomData.put(key, value);
    }

    @NonNull
    String getUuid() {
        return mUuid;
    }

    @NonNull
    TraceData getData() {
        Connection connection = null;
        if (mConnectionClass != null) {
            connection = Connection.create(mConnectionClass.getQuality());
        }
        return TraceData.create(mName, connection, mCustomData, mTimer.getDuration());
    }

}
