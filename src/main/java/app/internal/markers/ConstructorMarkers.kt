/*
 * Declares an open class whose only member is an empty companion object.
 */
package app.internal.markers

open class ConstructorMarkers {
    companion object
}
