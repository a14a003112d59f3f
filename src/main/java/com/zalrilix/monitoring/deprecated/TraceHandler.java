/*
 * Receives each ended trace's data when TraceManager flushes its queue.
 */
package com.zalrilix.monitoring.deprecated;

import android.support.annotation.NonNull;

import com.zalrilix.monitoring.deprecated.model.TraceData;

public interface TraceHandler {

    void handle(@NonNull TraceData traceData);

}
