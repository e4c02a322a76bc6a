package com.lorvino.comm.util;

/**
 * Runs short one-off tasks, each on a new worker thread.
 */
public class TemporaryThreadManager {

    private static final TemporaryThreadManager INSTANCE = new TemporaryThreadManager();

    public static TemporaryThreadManager get() {
        return INSTANCE;
    }

    public void start(Runnable runnable) {
        new Thread(runnable, "TemporaryThread").start();
    }
}
