// Stand-in name: kotlin-reflect's JavaPropertyDescriptor under the name the descriptor fragments use.
package app.propertydescriptors

typealias BasePropertyDescriptor = kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor
