// Stand-in for the DI library's lazy holder (not served): computes its supplier's value once, on first read.
package lazyinit

class LazyValue(private val supply: () -> Any?) {
    val value: Any? by lazy { supply() }
}
