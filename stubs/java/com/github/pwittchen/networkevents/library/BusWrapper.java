/*
 * Stand-in for the networkevents library (com.github.pwittchen), which no registry here serves:
 * the bus interface that its connectivity events are posted through.
 */
package com.github.pwittchen.networkevents.library;

public interface BusWrapper {
    void register(Object object);

    void unregister(Object object);

    void post(Object event);
}
