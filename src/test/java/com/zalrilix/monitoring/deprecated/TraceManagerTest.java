/*
 * Drives TraceManager through begin, end, cancel, custom-key and flush calls, and checks the
 * TraceData that flush hands to its handler. JUnit builds a new test instance for each test
 * method, so each test starts with an empty manager. The network test uses Robolectric shadows to
 * set received bytes and the clock.
 */
package com.zalrilix.monitoring.deprecated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalrilix.classification.ConnectionClass;
import com.zalrilix.monitoring.deprecated.internal.model.Connection;
import com.zalrilix.monitoring.deprecated.model.TraceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TraceManagerTest {

    private enum Names implements TraceName {
        LOGIN,
        SYNC
    }

    private final TraceManager mManager = new TraceManager();

    /**
     * Collects each TraceData given to the handler, in the order it is handed over.
     */
    private List<TraceData> flush() {
        List<TraceData> handled = new ArrayList<>();
        mManager.flush(RuntimeEnvironment.getApplication(), handled::add);
        return handled;
    }

    @Test
    public void eventTraceEndedByUuidIsFlushedOnce() throws InterruptedException {
        // The wall time measured around begin and end bounds the duration from above, and the 20
        // ms sleep bounds it from below.
        long before = System.currentTimeMillis();
        String uuid = mManager.beginTrace(TraceType.EVENT, Names.LOGIN);
        Thread.sleep(20);
        mManager.endTrace(Names.LOGIN, uuid);
        long window = System.currentTimeMillis() - before;

        List<TraceData> handled = flush();
        assertEquals(1, handled.size());
        TraceData data = handled.get(0);
        assertEquals(Names.LOGIN, data.getTraceName());
        // An EVENT trace with no keys reports neither a connection nor custom values.
        assertNull(data.getConnection());
        assertNull(data.getCustomValues());
        assertTrue(data.getDuration() >= 20 && data.getDuration() <= window);
        // A second flush returns nothing, so a trace is handed over only once.
        assertEquals(0, flush().size());
    }

    @Test
    public void networkTraceReportsConnectionQuality() {
        // Set before beginTrace so the start sample reads 1,000,000.
        ShadowTrafficStats.setTotalRxBytes(1_000_000);
        String uuid = mManager.beginTrace(TraceType.NETWORK, Names.SYNC);
        // 100,000 bytes in one second are 800 kilobits per second.
        ShadowTrafficStats.setTotalRxBytes(1_100_000);
        // One second elapsed turns the 800 kbps into GOOD, since it lies between 550 and 2000.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        mManager.endTrace(Names.SYNC, uuid);

        List<TraceData> handled = flush();
        assertEquals(1, handled.size());
        assertEquals(Connection.create(ConnectionClass.GOOD), handled.get(0).getConnection());
    }

    @Test
    public void customKeysReachOnlyTheirTrace() {
        String uuid = mManager.beginTrace(TraceType.EVENT, Names.LOGIN);
        mManager.addCustomKey(Names.LOGIN, uuid, "user", 7);
        // A uuid matching no running trace adds nothing to any trace.
        mManager.addCustomKey(Names.LOGIN, "unknown", "ignored", 1);
        mManager.endTrace(Names.LOGIN, uuid);

        List<TraceData> handled = flush();
        assertEquals(1, handled.size());
        assertEquals(Collections.singletonMap("user", 7), handled.get(0).getCustomValues());
    }

    @Test
    public void endTraceByNameEndsEveryTraceOfThatNameOnly() {
        mManager.beginTrace(TraceType.EVENT, Names.LOGIN);
        mManager.beginTrace(TraceType.EVENT, Names.LOGIN);
        mManager.beginTrace(TraceType.EVENT, Names.SYNC);

        // Ending by name ends both LOGIN traces, while SYNC keeps running until it is ended below.
        mManager.endTrace(Names.LOGIN);
        List<TraceData> handled = flush();
        assertEquals(2, handled.size());
        assertEquals(Names.LOGIN, handled.get(0).getTraceName());
        assertEquals(Names.LOGIN, handled.get(1).getTraceName());

        mManager.endTrace(Names.SYNC);
        handled = flush();
        assertEquals(1, handled.size());
        assertEquals(Names.SYNC, handled.get(0).getTraceName());
    }

    @Test
    public void cancelledTracesNeverReachTheHandler() {
        mManager.beginTrace(TraceType.EVENT, Names.LOGIN);
        mManager.beginTrace(TraceType.EVENT, Names.LOGIN);
        String cancelled = mManager.beginTrace(TraceType.EVENT, Names.SYNC);
        String kept = mManager.beginTrace(TraceType.EVENT, Names.SYNC);
        mManager.addCustomKey(Names.SYNC, kept, "kept", true);

        // Cancelling by name drops both LOGIN traces, but cancelling by uuid drops only one SYNC
        // trace; the later endTrace calls do not revive either cancelled trace.
        mManager.cancelTrace(Names.LOGIN);
        mManager.cancelTrace(Names.SYNC, cancelled);
        mManager.endTrace(Names.LOGIN);
        mManager.endTrace(Names.SYNC);

        List<TraceData> handled = flush();
        assertEquals(1, handled.size());
        assertEquals(Collections.singletonMap("kept", true), handled.get(0).getCustomValues());
    }

    @Test
    public void cancelAllTracesDropsRunningAndEndedTraces() {
        mManager.endTrace(Names.LOGIN, mManager.beginTrace(TraceType.EVENT, Names.LOGIN));
        mManager.beginTrace(TraceType.EVENT, Names.SYNC);

        // Drops the LOGIN trace that has ended but not been flushed, and the running SYNC trace,
        // so the following endTrace has nothing to end.
        mManager.cancelAllTraces();
        mManager.endTrace(Names.SYNC);

        assertEquals(0, flush().size());
    }

}
