/*
 * Immutable description of a network adapter: its name, adapter version, classpath and SDK
 * version, each set once in the constructor and returned unchanged by its getter.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

public class NetworkAdapterInfo {

    @NonNull
    private final String adapterVersion;
    @NonNull
    private final String classpath;
    @NonNull
    private final String name;
    @NonNull
    private final String sdkVersion;

    /**
     * The argument order is name, adapterVersion, classpath, sdkVersion; all four are Strings, so
     * swapping two of them still compiles.
     */
    public NetworkAdapterInfo(@NonNull String name, @NonNull String adapterVersion, @NonNull String classpath, @NonNull String sdkVersion) {
        this.name = name;
        this.adapterVersion = adapterVersion;
        this.classpath = classpath;
        this.sdkVersion = sdkVersion;
    }

    @NonNull
    public String getAdapterVersion() {
        return this.adapterVersion;
    }

    @NonNull
    public String getClasspath() {
        return this.classpath;
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    @NonNull
    public String getSdkVersion() {
        return this.sdkVersion;
    }
}
