package com.zalrilix.monitoring.deprecated.internal;

import android.support.annotation.NonNull;

import com.zalrilix.common.base.Clock;

/**
 * Measures wall-clock milliseconds between start and stop.
 */
public class Timer {

    @NonNull
    private Clock mClock;

    private long mStartMs;

    private long mEndMs;

    public Timer() {
        this(new Clock());
    }

    Timer(@NonNull Clock clock) {
        mClock = clock;
    }

    public void start() {
        mStartMs = mClock.getSystemCurrentTimeMillis();
        // Until stop() is called the duration reads 0.
        mEndMs = mStartMs; // re-set end time in case it already had been stopped
    }

    public void stop() {
        mEndMs = mClock.getSystemCurrentTimeMillis();
    }

    @NonNull
    public Long getDuration() {
        // Wall-clock time can jump, so the difference may be negative if the clock moves back.
        return mEndMs - mStartMs;
    }

}
