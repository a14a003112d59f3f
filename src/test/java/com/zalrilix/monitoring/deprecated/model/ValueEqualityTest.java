package com.zalrilix.monitoring.deprecated.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.annotation.NonNull;

import com.zalrilix.classification.ConnectionClass;
import com.zalrilix.monitoring.deprecated.TraceName;
import com.zalrilix.monitoring.deprecated.internal.model.Connection;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

public class ValueEqualityTest {

    private enum Names implements TraceName {
        LOGIN,
        SYNC
    }

    @NonNull
    private static TraceData data(TraceName name, Connection connection, Map<String, Object> values, long duration) {
        return TraceData.create(name, connection, values, duration);
    }

    @Test
    public void traceDataEqualsByEveryField() {
        Connection good = Connection.create(ConnectionClass.GOOD);
        Map<String, Object> values = Collections.singletonMap("user", 7);
        TraceData full = data(Names.LOGIN, good, values, 10);

        assertEquals(data(Names.LOGIN, null, null, 10), data(Names.LOGIN, null, null, 10));
        assertEquals(full, data(Names.LOGIN, Connection.create(ConnectionClass.GOOD), Collections.singletonMap("user", 7), 10));
        assertEquals(full.hashCode(), data(Names.LOGIN, good, Collections.singletonMap("user", 7), 10).hashCode());

        assertNotEquals(full, data(Names.SYNC, good, values, 10));
        assertNotEquals(full, data(Names.LOGIN, null, values, 10));
        assertNotEquals(data(Names.LOGIN, null, values, 10), full);
        assertNotEquals(full, data(Names.LOGIN, Connection.create(ConnectionClass.POOR), values, 10));
        assertNotEquals(full, data(Names.LOGIN, good, null, 10));
        assertNotEquals(full, data(Names.LOGIN, good, values, 11));
    }

    @Test
    public void connectionEqualsByQuality() {
        assertEquals(Connection.create(ConnectionClass.GOOD), Connection.create(ConnectionClass.GOOD));
        assertEquals(Connection.create(ConnectionClass.GOOD).hashCode(), Connection.create(ConnectionClass.GOOD).hashCode());
        assertNotEquals(Connection.create(ConnectionClass.GOOD), Connection.create(ConnectionClass.POOR));
    }

}
