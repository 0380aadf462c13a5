/*
 * Declares a class whose only member is an empty companion object.
 */
package app.datastore.prefs

class MarkerHolder {
    companion object
}
