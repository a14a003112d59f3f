/*
 * Kinds of trace; only NETWORK makes a Trace sample connection quality.
 */
package com.zalrilix.monitoring.deprecated;

public enum TraceType {

    EVENT,
    NETWORK

}
