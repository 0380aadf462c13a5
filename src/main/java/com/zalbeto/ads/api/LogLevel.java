/*
 * Lists five log levels, declared from ERROR down to VERBOSE.
 */
package com.zalbeto.ads.api;

public enum LogLevel {
    ERROR, WARN, INFO, DEBUG, VERBOSE
}
