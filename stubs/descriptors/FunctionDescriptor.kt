// Stand-in name: kotlin-reflect's FunctionDescriptor under the name the descriptor fragments use.
package descriptors

typealias FunctionDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
