// Stand-in for BidMachine's repackaged protobuf MessageOrBuilder (not served).
package com.explorestack.protobuf;

/**
 * Declares none of the methods of protobuf's MessageOrBuilder, such as getAllFields.
 */
public interface MessageOrBuilder {
}
