package com.zalrilix.classification;

import android.net.TrafficStats;
import android.os.SystemClock;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Classifies connection quality from the bytes the device received between two samples.
 */
public class ConnectionClass {

    public static final int UNKNOWN = 0;
    public static final int POOR = 1;
    public static final int MODERATE = 2;
    public static final int GOOD = 3;
    public static final int EXCELLENT = 4;

    /**
     * One of the quality constants of this class.
     */
    @IntDef({UNKNOWN, POOR, MODERATE, GOOD, EXCELLENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Quality {
    }

    private long mStartBytes;

    private long mStartMs;

    private long mEndBytes;

    private long mEndMs;

    public ConnectionClass() {
    }

    public void startSampling() {
        mStartBytes = TrafficStats.getTotalRxBytes();
        mStartMs = SystemClock.elapsedRealtime();
    }

    public void stopSampling() {
        mEndBytes = TrafficStats.getTotalRxBytes();
        mEndMs = SystemClock.elapsedRealtime();
    }

    /**
     * @return The quality of the received bandwidth in kilobits per second between the two samples,
     * or UNKNOWN when traffic stats are unsupported or no time passed.
     */
    @Quality
    public int getQuality() {
        long elapsedMs = mEndMs - mStartMs;
        // A sample that was never taken leaves its time at zero, so elapsed is not positive; this
        // also keeps the division below from dividing by zero.
        if (mStartBytes == TrafficStats.UNSUPPORTED || mEndBytes == TrafficStats.UNSUPPORTED
                || elapsedMs <= 0) {
            return UNKNOWN;
        }
        // Bytes times 8 over milliseconds gives kilobits per second, since both scale by 1000;
        // 100,000 bytes over 1000 ms is 800 kbps, which is GOOD.
        double kbps = (mEndBytes - mStartBytes) * 8.0 / elapsedMs;
        // Each band excludes its upper bound, so exactly 150 kbps is MODERATE.
        if (kbps < 150) {
            return POOR;
        }
        if (kbps < 550) {
            return MODERATE;
        }
        if (kbps < 2000) {
            return GOOD;
        }
        return EXCELLENT;
    }

}
