// Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase:firebase-perf, not
// served here): records its start and stop times; a second start or stop is ignored, as in the SDK.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;
    private long startNanos = -1;
    private long stopNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        // Any name starts here; the SDK refuses invalid trace names and uploads traces once
        // stopped.
        if (startNanos < 0) {
            startNanos = System.nanoTime();
        }
    }

    public synchronized void stop() {
        if (startNanos >= 0 && stopNanos < 0) {
            stopNanos = System.nanoTime();
        }
    }

    public synchronized boolean isStarted() {
        return startNanos >= 0;
    }

    public synchronized boolean isStopped() {
        return stopNanos >= 0;
    }
}
