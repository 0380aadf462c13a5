/*
 * Pairs an optional name with a value created lazily from supply through LazyFactory; only
 * toString uses the name.
 */
package lazy

import lazyinit.LazyFactory
import lazyinit.LazyValue

class LazyDependency(
    val name:String?,
    supply:()->Any?
) {
    val lazyValue: LazyValue = LazyFactory.create(supply)

    override fun toString(): String {
        return if (name != null) { "LazyDependency("+name+")" } else super.toString()
    }
}
