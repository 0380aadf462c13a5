/*
 * Declares a single no-argument notification, onExecuted, that returns nothing.
 */
package io.bidmachine;

public interface ExecutionCallback {
    void onExecuted();
}
