/*
 * Checks that TraceData and Connection compare by value: equal field values give equal objects and
 * hash codes, and changing any single field breaks equality.
 */
package com.zalrilix.monitoring.deprecated.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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

    @Test
    public void traceDataEqualsByEveryField() {
        Connection good = Connection.create(ConnectionClass.GOOD);
        Map<String, Object> values = Collections.singletonMap("user", 7);
        TraceData full = TraceData.create(Names.LOGIN, good, values, 10);

        // A null connection and null custom values on both sides still compare equal.
        assertEquals(TraceData.create(Names.LOGIN, null, null, 10), TraceData.create(Names.LOGIN, null, null, 10));
        // Separately created connections and maps with equal contents count as equal.
        assertEquals(full, TraceData.create(Names.LOGIN, Connection.create(ConnectionClass.GOOD), Collections.singletonMap("user", 7), 10));
        assertEquals(full.hashCode(), TraceData.create(Names.LOGIN, good, Collections.singletonMap("user", 7), 10).hashCode());

        assertNotEquals(full, TraceData.create(Names.SYNC, good, values, 10));
        // Null against a non-null connection is tested in both directions, so neither side of
        // equals may assume a non-null field.
        assertNotEquals(full, TraceData.create(Names.LOGIN, null, values, 10));
        assertNotEquals(TraceData.create(Names.LOGIN, null, values, 10), full);
        assertNotEquals(full, TraceData.create(Names.LOGIN, Connection.create(ConnectionClass.POOR), values, 10));
        assertNotEquals(full, TraceData.create(Names.LOGIN, good, null, 10));
        // Only the duration differs, 10 against 11.
        assertNotEquals(full, TraceData.create(Names.LOGIN, good, values, 11));
    }

    @Test
    public void connectionEqualsByQuality() {
        assertEquals(Connection.create(ConnectionClass.GOOD), Connection.create(ConnectionClass.GOOD));
        assertEquals(Connection.create(ConnectionClass.GOOD).hashCode(), Connection.create(ConnectionClass.GOOD).hashCode());
        // Connections differ when only their quality constant differs.
        assertNotEquals(Connection.create(ConnectionClass.GOOD), Connection.create(ConnectionClass.POOR));
    }

}
