/*
 * Drives Timer with a Clock whose time is the mutable mNowMs, so time moves only when the test
 * changes it.
 */
package com.zalrilix.monitoring.deprecated.internal;

import static org.junit.Assert.assertEquals;

import com.zalrilix.common.base.Clock;

import org.junit.Test;

public class TimerTest {

    private long mNowMs = 5000;

    private final Timer mTimer = new Timer(new Clock() {
        @Override
        public long getSystemCurrentTimeMillis() {
            return mNowMs;
        }
    });

    @Test
    public void durationIsStopMinusStartAndZeroUntilStopped() {
        mTimer.start();
        mNowMs += 300;
        // A running timer reports zero even after 300 ms.
        assertEquals(0L, (long) mTimer.getDuration());

        mTimer.stop();
        assertEquals(300L, (long) mTimer.getDuration());

        mNowMs += 100;
        // Restarting resets the duration to zero until the next stop.
        mTimer.start();
        assertEquals(0L, (long) mTimer.getDuration());
    }

}
