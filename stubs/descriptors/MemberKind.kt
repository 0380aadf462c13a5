// Stand-in name: kotlin-reflect's Kind under the name the descriptor fragments use.
package descriptors

typealias MemberKind = kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
