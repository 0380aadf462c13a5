/*
 * The parsed body of the service reply; only its ip field is read.
 */
package app.ipify

data class IpifyResponse(
    val ip: String
)
