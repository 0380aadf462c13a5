// Stand-in name: kotlin-reflect's ClassDescriptor under the name the descriptor fragments use.
package descriptors

typealias ClassDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
