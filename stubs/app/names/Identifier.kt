// Stand-in name: kotlin-reflect's Name under the name the receiver fragments use.
package app.names

typealias Identifier = kotlin.reflect.jvm.internal.impl.name.Name
