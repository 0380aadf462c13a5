/*
 * Pairs an opcode with a BMError so that one object can serve as a lazily built error description
 * or as a failure report sent to a callback. get() uses opcodes 0, 1 and 3 to pick a describe
 * routine, and any other value goes to ErrorMessages.describe. execute() reports a load failure
 * for opcode 2 and a show failure otherwise, so opcode 2 passed to get() yields the general
 * description.
 */
package io.bidmachine;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class ErrorTaskDispatcher implements LazyValue, Executable {

    // Selects which of the bundled operations this instance performs.
    public final int opcode;
    public final BMError error;

    public ErrorTaskDispatcher(int opcode, BMError error) {
        this.opcode = opcode;
        this.error = error;
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        switch (this.opcode) {
            case 0:
                return AdRequest.describeError(this.error);
            case 1:
                return AdListAdapter.Callbacks.describeLoadError(this.error);
            case 3:
                return AdListAdapter.Callbacks.describeShowError(this.error);
            default:
                return ErrorMessages.describe(this.error);
        }
    }

    @Override // io.bidmachine.Executable
    public final void execute(Object callback) {
        switch (this.opcode) {
            case 2:
                // The callback is cast without a check, so an argument of any other type throws
                // ClassCastException.
                AdListAdapter.Callbacks.notifyLoadFailed(this.error, (AdProcessCallback) callback);
                return;
            default:
                AdListAdapter.Callbacks.notifyShowFailed(this.error, (AdProcessCallback) callback);
                return;
        }
    }
}
