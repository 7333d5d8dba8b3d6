/*
 * Stand-in for a hidden platform interface that Android removed after API 28 and so SDK 35 lacks;
 * Fresco 1.9's image pipeline names it in its memory-cache calls.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
