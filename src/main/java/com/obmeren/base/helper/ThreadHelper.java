/*
 * Factory methods that each build a new fixed-size thread pool; every call creates a separate pool
 * that the caller owns and must shut down.
 */
package com.obmeren.base.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    public static ExecutorService createExecutor3() {
        return Executors.newFixedThreadPool(3);
    }

    public static ExecutorService createExecutor5() {
        return Executors.newFixedThreadPool(5);
    }
    public static ExecutorService createExecutor8() {
        return Executors.newFixedThreadPool(3);
    }
}
