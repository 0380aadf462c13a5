/*
 * Holds an AdListAdapter and an opcode, and get() turns them into one of eighteen describe
 * results. Opcodes 0 through 16 each map to their own routine in AdRequest, AdListAdapter, its
 * Callbacks or AdapterMessages. Any other value, such as 17 or -1, falls to
 * AdapterMessages.describeCreated. Nothing is computed or cached at construction, so each get()
 * call runs the chosen routine again against the owner's current state.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class LazyFieldDispatcher implements LazyValue {

    /**
     * The adapter passed to every describe routine, whatever the opcode; it is stored without a
     * null check.
     */
    public final AdListAdapter owner;
    // Selects which value of the owner this instance produces.
    public final int opcode;

    public LazyFieldDispatcher(AdListAdapter owner, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        switch (this.opcode) {
            case 0:
                return AdRequest.describeAdapter(this.owner);
            case 1:
                return AdListAdapter.describeShow(this.owner);
            case 2:
                return AdListAdapter.describeRequest(this.owner);
            case 3:
                return AdListAdapter.describeLoad(this.owner);
            case 4:
                return AdListAdapter.describeExpiration(this.owner);
            case 5:
                return AdListAdapter.describeState(this.owner);
            case 6:
                return AdListAdapter.describeDestroy(this.owner);
            case 7:
                return AdListAdapter.Callbacks.describeImpression(this.owner);
            case 8:
                return AdListAdapter.Callbacks.describeShown(this.owner);
            case 9:
                return AdListAdapter.Callbacks.describeLoaded(this.owner);
            case 10:
                return AdListAdapter.Callbacks.describeFinished(this.owner);
            case 11:
                return AdListAdapter.Callbacks.describeExpired(this.owner);
            case 12:
                return AdListAdapter.Callbacks.describeClose(this.owner);
            case 13:
                return AdListAdapter.Callbacks.describeDestroyed(this.owner);
            case 14:
                return AdListAdapter.Callbacks.describeClick(this.owner);
            case 15:
                return AdapterMessages.describeStarted(this.owner);
            case 16:
                return AdapterMessages.describeStopped(this.owner);
            default:
                return AdapterMessages.describeCreated(this.owner);
        }
    }
}
