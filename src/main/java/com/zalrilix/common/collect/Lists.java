package com.zalrilix.common.collect;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Helpers for lists.
 */
public final class Lists {

    /**
     * Only static helpers, so no instances.
     */
    private Lists() {
    }

    /**
     * @return A new ArrayList holding the elements of the given collection, in its iteration order.
     */
    @NonNull
    public static <E> ArrayList<E> newArrayList(@NonNull Collection<? extends E> elements) {
        // The list is a copy, so later changes to either side stay separate.
        return new ArrayList<>(elements);
    }

}
