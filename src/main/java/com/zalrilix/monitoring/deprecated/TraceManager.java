/*
 * Keeps open traces grouped by name and then by UUID, plus a queue of ended traces waiting for
 * delivery. beginTrace starts a trace and returns its UUID; endTrace stops one trace, or every
 * trace of a name, and queues them; cancelTrace drops them without queuing; flush hands each
 * queued trace's data to a TraceHandler and empties the queue. Every public method except
 * getInstance is synchronized on the single shared instance, and the private helpers are called
 * only from those methods, so the maps are only touched under that lock.
 */
package com.zalrilix.monitoring.deprecated;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.zalrilix.common.collect.Lists;
import com.zalrilix.monitoring.deprecated.internal.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TraceManager {

    /**
     * Holder idiom: the instance is created on the first call to getInstance, and class loading
     * ensures that happens once.
     */
    private static class SingletonHolder {
        private static final TraceManager INSTANCE = new TraceManager();
    }

    @NonNull
    private final Map<TraceName, Map<String, Trace>> mTraces = new ArrayMap<>();

    @NonNull
    private final List<Trace> mEndedTraces = new ArrayList<>();

    TraceManager() {
    }

    public static TraceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @NonNull
    public synchronized String beginTrace(@NonNull TraceType traceType, @NonNull TraceName name) {
        Trace trace = new Trace(name, traceType, new Timer());
        trace.begin();

        // The inner map for a name is created on first use.
        Map<String, Trace> traceMap = mTraces.get(name);
        if (traceMap == null) {
            traceMap = new ArrayMap<>();
            mTraces.put(name, traceMap);
        }
        traceMap.put(trace.getUuid(), trace);

        return trace.getUuid();
    }

    public synchronized void addCustomKey(@NonNull TraceName name, @NonNull String uuid, @NonNull String key,
            @NonNull Object value) {
        Trace trace = findTrace(name, uuid);
        // An unknown name or UUID, or a trace already ended or cancelled, is ignored without
        // error.
        if (trace != null) {
            trace.addCustomKey(key, value);
        }
    }

    public synchronized void cancelTrace(@NonNull TraceName name) {
        removeTraces(name);
    }

    public synchronized void cancelTrace(@NonNull TraceName name, @NonNull String uuid) {
        removeTrace(name, uuid);
    }

    /**
     * Ends every open trace of this name at once; nothing happens if none is open.
     */
    public synchronized void endTrace(@NonNull TraceName name) {
        for (Trace trace : removeTraces(name)) {
            trace.end();
            mEndedTraces.add(trace);
        }
    }

    public synchronized void endTrace(@NonNull TraceName name, @NonNull String uuid) {
        Trace trace = removeTrace(name, uuid);
        if (trace != null) {
            trace.end();
            mEndedTraces.add(trace);
        }
    }

    /**
     * Ended traces are delivered in the order they ended; the queue is cleared only after the
     * loop, so if handle throws, every queued trace stays, including those already handled, and
     * the next flush delivers them again.
     */
    public synchronized void flush(@NonNull Application application, @NonNull TraceHandler traceHandler) {
        for (Trace trace : mEndedTraces) {
            traceHandler.handle(trace.getData());
        }
        mEndedTraces.clear();
    }

    /**
     * Drops both open and ended-but-unflushed traces without calling end() on the open ones.
     */
    public synchronized void cancelAllTraces() {
        mTraces.clear();
        mEndedTraces.clear();
    }

    @NonNull
    private List<Trace> removeTraces(@NonNull TraceName name) {
        Map<String, Trace> traceMap = mTraces.get(name);
        if (traceMap == null) {
            return Collections.emptyList();
        }
        // The removed inner map's traces come back as a list whose order follows the ArrayMap's
        // iteration, not necessarily start order.
        return Lists.newArrayList(mTraces.remove(name).values());
    }

    @Nullable
    private Trace findTrace(@NonNull TraceName name, @NonNull String uuid) {
        Map<String, Trace> traceMap = mTraces.get(name);
        if (traceMap == null) {
            return null;
        }
        return traceMap.get(uuid);
    }

    @Nullable
    private Trace removeTrace(@NonNull TraceName name, @NonNull String uuid) {
        Map<String, Trace> traceMap = mTraces.get(name);
        if (traceMap == null) {
            return null;
        }
        Trace trace = traceMap.remove(uuid);
        // Dropping the emptied inner map keeps every entry in mTraces holding at least one open
        // trace.
        if (traceMap.isEmpty()) {
            mTraces.remove(name);
        }
        return trace;
    }

}
