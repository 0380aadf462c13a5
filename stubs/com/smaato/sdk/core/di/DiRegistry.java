// Stand-in for the Smaato SDK's DiRegistry (not served): called members only, no network.
package com.smaato.sdk.core.di;

/** Stand-in registry: holds nothing. */
public class DiRegistry {
}
