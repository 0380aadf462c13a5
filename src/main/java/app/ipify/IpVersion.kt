/*
 * Names the address family an ipify request uses.
 */
package app.ipify

/**
 * Which ipify host to ask: UniversalIP answers over IPv6 or IPv4, IPv4 only over IPv4.
 */
enum class IpVersion {
    UniversalIP,
    IPv4
}
