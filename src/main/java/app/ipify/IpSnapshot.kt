/*
 * A mutable pair of the latest and the preceding public address, both nullable.
 */
package app.ipify

class IpSnapshot(
    var currentIp: String? = null,
    var previousIp: String? = null
)
