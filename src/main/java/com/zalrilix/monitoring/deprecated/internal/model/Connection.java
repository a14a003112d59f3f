/*
 * Value holding one connection quality reading; create() builds it through Shape_Connection, whose
 * setter returns the same instance so the call chains.
 */
package com.zalrilix.monitoring.deprecated.internal.model;

import android.support.annotation.NonNull;

import com.zalrilix.classification.ConnectionClass;
import com.zalrilix.shape.Shape;

@Shape
abstract public class Connection {

    @NonNull
    public static Connection create(@ConnectionClass.Quality int connectionQuality) {
        return new Shape_Connection().setQuality(connectionQuality);
    }

    @ConnectionClass.Quality
    abstract public int getQuality();

    @NonNull
    abstract Connection setQuality(@ConnectionClass.Quality int connectionQuality);

}
