// Stand-in for Dagger's DoubleCheck (dagger.internal.DoubleCheck; Dagger is not served): a provider that creates its instance once.
package u8;

public final class a_2 implements c_2 {
    private static final Object UNSET = new Object();
    private final c_2 delegate;
    private volatile Object instance = UNSET;

    private a_2(c_2 delegate) {
        this.delegate = delegate;
    }

    public static c_2 a(c_2 delegate) {
        if (delegate instanceof a_2) {
            return delegate;
        }
        return new a_2(delegate);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    // Unlike Dagger, no reentrancy check, and the delegate is not released after
                    // this.
                    result = delegate.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
