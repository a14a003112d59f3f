/*
 * Checks each boundary of the ConnectionClass quality bands and both UNKNOWN cases, under
 * Robolectric so the test sets the received-byte counter and the clock itself.
 */
package com.zalrilix.classification;

import static org.junit.Assert.assertEquals;

import android.net.TrafficStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectionClassTest {

    /**
     * Order matters: each sample reads the counter and clock when called, so start bytes must be
     * set before startSampling, and end bytes and the clock advance before stopSampling.
     */
    private static int quality(int startBytes, int endBytes, long elapsedMs) {
        ConnectionClass connectionClass = new ConnectionClass();
        ShadowTrafficStats.setTotalRxBytes(startBytes);
        connectionClass.startSampling();
        ShadowTrafficStats.setTotalRxBytes(endBytes);
        ShadowSystemClock.advanceBy(Duration.ofMillis(elapsedMs));
        connectionClass.stopSampling();
        return connectionClass.getQuality();
    }

    @Test
    public void qualityBandsAndUnknown() {
        // Over one second, kilobits per second are bytes times 8 over 1000.
        assertEquals(ConnectionClass.POOR, quality(0, 18_749, 1000));
        // 18,750 bytes times 8 over 1000 ms is exactly 150 kbps, which is not below 150, so it is
        // the first MODERATE value; 18,749 gives 149.992.
        assertEquals(ConnectionClass.MODERATE, quality(0, 18_750, 1000));
        assertEquals(ConnectionClass.MODERATE, quality(0, 68_749, 1000));
        assertEquals(ConnectionClass.GOOD, quality(0, 68_750, 1000));
        assertEquals(ConnectionClass.GOOD, quality(0, 249_999, 1000));
        assertEquals(ConnectionClass.EXCELLENT, quality(0, 250_000, 1000));
        // An UNSUPPORTED counter yields UNKNOWN before any rate is computed.
        assertEquals(ConnectionClass.UNKNOWN, quality(TrafficStats.UNSUPPORTED, TrafficStats.UNSUPPORTED, 1000));
        // Zero elapsed milliseconds hits the elapsed check, so nothing is divided by zero.
        assertEquals(ConnectionClass.UNKNOWN, quality(0, 250_000, 0));
    }

}
