// Stand-in name: kotlin-reflect's PropertyDescriptor under the name the descriptor fragments use.
package descriptors

typealias PropertyDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
