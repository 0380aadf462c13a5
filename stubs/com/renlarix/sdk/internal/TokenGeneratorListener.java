// Stand-in for the RenlaRix SDK's TokenGeneratorListener (not served).
package com.renlarix.sdk.internal;

public interface TokenGeneratorListener {
    void onTokenGenerated(String token);

    void onTokenGenerationFailed(String message);
}
