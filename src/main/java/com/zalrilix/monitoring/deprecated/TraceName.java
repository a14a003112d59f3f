package com.zalrilix.monitoring.deprecated;

import android.support.annotation.NonNull;

/**
 * The contract for trace names.
 */
public interface TraceName {

    /**
     * @return The name of this {@link TraceName}.
     */
    @NonNull
    String name();

}
