/*
 * Wraps a ClassFactory so the first product it returns is cached and handed out on every later
 * get(). get() uses double-checked locking on volatile fields and then drops the inner factory.
 */
package di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.Objects;

public final class ScopedFactory implements ClassFactory {
    /**
     * Sentinel that no product can equal, so a null result is cached like any other value.
     */
    public static final Object UNSET = new Object();
    public volatile ClassFactory factory;
    public volatile Object value = UNSET;

    private ScopedFactory(ClassFactory<Object> classFactory) {
        this.factory = Objects.requireNonNull(classFactory);
    }

    public static ScopedFactory of(ClassFactory classFactory) {
        Objects.requireNonNull(classFactory);
        // A factory that is already scoped is returned as is rather than wrapped a second time.
        return classFactory instanceof ScopedFactory ? (ScopedFactory) classFactory : new ScopedFactory(classFactory);
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        Object obj = this.value;
        if (obj == UNSET) {
            synchronized (this) {
                obj = this.value;
                if (obj == UNSET) {
                    Object obj2 = this.factory.get(diConstructor);
                    // Re-read after the call: the lock is reentrant, so a recursive get() on this
                    // thread may already have stored a value; the same object is accepted, a
                    // different one throws.
                    Object current = this.value;
                    if (current != UNSET && current != obj2) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + obj2 + ". This is likely due to a circular dependency.");
                    }
                    this.value = obj2;
                    // The inner factory is only read while value is UNSET, so it can be released
                    // once a value is stored.
                    this.factory = null;
                    obj = obj2;
                }
            }
        }
        return obj;
    }
}
