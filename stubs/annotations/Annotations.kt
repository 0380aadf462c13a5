// Stand-in name: kotlin-reflect's Annotations under the name the descriptor fragments use.
package annotations

typealias Annotations = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
