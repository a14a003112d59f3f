package com.zalrilix.common.base;

/**
 * The wall clock; tests may hand in a subclass of their own.
 */
public class Clock {

    /**
     * @return The current wall-clock time in milliseconds since the epoch.
     */
    public long getSystemCurrentTimeMillis() {
        // Tests subclass Clock and override this method to control time.
        return System.currentTimeMillis();
    }

}
