// Stand-in for an obfuscated Criteo SDK lambda holder (not served): no SDK behind it, a() yields nothing.
package com.criteo.publisher;

public class F_2 {
    public Object a() {
        return null;
    }
}
