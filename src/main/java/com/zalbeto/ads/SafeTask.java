/*
 * Runs doTask and passes any Throwable it throws, Errors included, to handleException instead of
 * letting run throw.
 */
package com.zalbeto.ads;

public abstract class SafeTask implements Runnable {
    public abstract void doTask();

    public abstract void handleException(Throwable th);

    @Override
    public void run() {
        try {
            doTask();
        }
        catch (Throwable t) {
            handleException(t);
        }
    }
}
