/*
 * Value describing one finished trace: its name, an optional connection reading, optional custom
 * pairs and elapsed milliseconds. The setters are package-private, so code outside this package
 * can only read it, and create() is the public way to build one.
 */
package com.zalrilix.monitoring.deprecated.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalrilix.monitoring.deprecated.TraceName;
import com.zalrilix.monitoring.deprecated.internal.model.Connection;
import com.zalrilix.shape.Shape;

import java.util.Map;

@Shape
abstract public class TraceData {

    public static TraceData create(
            @NonNull TraceName traceName,
            @Nullable Connection connection,
            @Nullable Map<String, Object> customValues,
            long duration) {
        // Setter order has no effect: each setter only assigns its own field and returns the same
        // object, which create() then returns.
        return new Shape_TraceData()
                .setCustomValues(customValues)
                .setDuration(duration)
                .setTraceName(traceName)
                .setConnection(connection);
    }

    @NonNull
    abstract public TraceName getTraceName();

    @Nullable
    abstract public Map<String, Object> getCustomValues();

    @Nullable
    abstract public Connection getConnection();

    abstract public long getDuration();

    @NonNull
    abstract TraceData setCustomValues(@Nullable Map<String, Object> customValues);

    @NonNull
    abstract TraceData setTraceName(@NonNull TraceName traceName);

    @NonNull
    abstract TraceData setConnection(@Nullable Connection connection);

    @NonNull
    abstract TraceData setDuration(long duration);

}
