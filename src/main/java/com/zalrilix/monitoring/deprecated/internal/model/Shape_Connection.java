/*
 * Concrete Connection that stores the quality in a field and compares and hashes by that value
 * alone.
 */
package com.zalrilix.monitoring.deprecated.internal.model;

import android.support.annotation.NonNull;

import com.zalrilix.classification.ConnectionClass;

public final class Shape_Connection extends Connection {

    private int quality;

    Shape_Connection() {
    }

    @Override
    @ConnectionClass.Quality
    public int getQuality() {
        return quality;
    }

    @NonNull
    @Override
    Connection setQuality(@ConnectionClass.Quality int quality) {
        this.quality = quality;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass() rather than instanceof, so only another Shape_Connection can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Connection that = (Connection) o;
        if (that.getQuality() != this.getQuality()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Same multiply-then-xor scheme as Shape_TraceData.
        h *= 1000003;
        // With h starting at 1, the result is 1000003 XOR quality; for quality 2 that is 1000001.
        h ^= this.quality;
        return h;
    }

    @Override
    public String toString() {
        // Prints the raw quality integer, for example Connection{quality=2}.
        return "Connection{"
                + "quality=" + quality
                + "}";
    }

}
