// Stand-in for the Amazon APS SDK's ApsResult (not served).
package com.amazon.aps.shared.util;

public class ApsResult {
    public boolean success;
}
