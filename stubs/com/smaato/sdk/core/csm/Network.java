// Stand-in for the Smaato SDK's CSM Network (not served): a mediated network of a CSM response.
package com.smaato.sdk.core.csm;

public class Network {
    public final String name;

    public Network(String name) {
        this.name = name;
    }
}
