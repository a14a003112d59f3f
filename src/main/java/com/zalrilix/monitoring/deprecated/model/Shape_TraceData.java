/*
 * Concrete TraceData holding the four values in plain fields that are filled through
 * package-private chaining setters, with equals, hashCode and toString built from all four.
 * TraceData.create fills it through those setters.
 */
package com.zalrilix.monitoring.deprecated.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalrilix.monitoring.deprecated.TraceName;
import com.zalrilix.monitoring.deprecated.internal.model.Connection;

import java.util.Map;

public final class Shape_TraceData extends TraceData {

    /**
     * The fields are not final because their values arrive through setters after construction.
     */
    private TraceName traceName;
    private Map<String, Object> customValues;
    private Connection connection;
    private long duration;

    Shape_TraceData() {
    }

    @NonNull
    @Override
    public TraceName getTraceName() {
        return traceName;
    }

    @NonNull
    @Override
    TraceData setTraceName(TraceName traceName) {
        this.traceName = traceName;
        return this;
    }

    @Nullable
    @Override
    public Map<String, Object> getCustomValues() {
        return customValues;
    }

    @NonNull
    @Override
    TraceData setCustomValues(Map<String, Object> customValues) {
        this.customValues = customValues;
        return this;
    }

    @Nullable
    @Override
    public Connection getConnection() {
        return connection;
    }

    @NonNull
    @Override
    TraceData setConnection(Connection connection) {
        this.connection = connection;
        return this;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @NonNull
    @Override
    TraceData setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a TraceData of another subclass never equals this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TraceData that = (TraceData) o;
        // Each reference field counts as equal when both sides are null or equals() holds; custom
        // values compare as maps, entry by entry.
        if (that.getTraceName() != null ? !that.getTraceName().equals(this.getTraceName()) : this.getTraceName() != null) {
            return false;
        }
        if (that.getCustomValues() != null ? !that.getCustomValues().equals(this.getCustomValues()) : this.getCustomValues() != null) {
            return false;
        }
        if (that.getConnection() != null ? !that.getConnection().equals(this.getConnection()) : this.getConnection() != null) {
            return false;
        }
        if (that.getDuration() != this.getDuration()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying the running hash by 1000003 and XOR-ing in the
        // field's hash, with 0 for null, so the order of the fields matters.
        int h = 1;
        h *= 1000003;
        h ^= (traceName == null) ? 0 : traceName.hashCode();
        h *= 1000003;
        h ^= (customValues == null) ? 0 : customValues.hashCode();
        h *= 1000003;
        h ^= (connection == null) ? 0 : connection.hashCode();
        h *= 1000003;
        // The long duration is folded by XOR-ing its high and low halves, and the compound
        // assignment narrows the result to int; for 1500 ms the high half is 0, so 1500 is mixed
        // in.
        h ^= (duration >>> 32) ^ duration;
        return h;
    }

    @Override
    public String toString() {
        // Each field prints through its own toString, so connection nests as
        // Connection{quality=...} and a null field prints as null.
        return "TraceData{"
                + "traceName=" + traceName + ", "
                + "customValues=" + customValues + ", "
                + "connection=" + connection + ", "
                + "duration=" + duration
                + "}";
    }

}
