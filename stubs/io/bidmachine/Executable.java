// Stand-in for the BidMachine SDK's internal Executable (not served): an action run against a callback.
package io.bidmachine;

public interface Executable {
    void execute(Object callback);
}
