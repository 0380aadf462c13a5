/*
 * Empty interface declaring no methods; implementing it adds nothing but the type.
 */
package com.zalbeto.ads;

public interface BidStep {}
