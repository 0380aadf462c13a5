// Stand-in for the PubMatic OpenWrap SDK's POBNativeTemplateType (not served).
package com.pubmatic.sdk.nativead.datatype;

public enum POBNativeTemplateType {
    SMALL,
    MEDIUM
}
