// Stand-in for the DI library's lazy factory (not served): wraps a supplier in a LazyValue.
package lazyinit

object LazyFactory {
    @JvmStatic
    fun create(supply: () -> Any?): LazyValue = LazyValue(supply)
}
