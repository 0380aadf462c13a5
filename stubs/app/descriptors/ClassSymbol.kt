// Stand-in name: kotlin-reflect's ClassDescriptor under the name the receiver fragments use.
package app.descriptors

typealias ClassSymbol = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
