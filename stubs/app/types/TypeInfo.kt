// Stand-in name: kotlin-reflect's KotlinType under the name the receiver fragments use.
package app.types

typealias TypeInfo = kotlin.reflect.jvm.internal.impl.types.KotlinType
