// Stand-in for the WebView support library boundary's BoundaryInterfaceReflectionUtil (not on the class path): wraps
// an object so the WebView APK can call its methods by name.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    public static final class DelegatingInvocationHandler implements InvocationHandler {
        public final Object delegate;

        public DelegatingInvocationHandler(Object delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            for (Method m : delegate.getClass().getMethods()) {
                // Name and argument count only; the boundary library also matches parameter types
                // and unwraps InvocationTargetException.
                if (m.getName().equals(method.getName()) && m.getParameterCount() == (args == null ? 0 : args.length)) {
                    return m.invoke(delegate, args);
                }
            }
            throw new NoSuchMethodException(method.getName());
        }
    }
}
