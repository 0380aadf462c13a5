// Stand-in name: kotlin-reflect's CallableDescriptor under the name the receiver fragments use.
package app.descriptors

typealias DeclarationSymbol = kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
