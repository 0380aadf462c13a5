// Stand-in for AndroidX WebKit's internal WebViewProviderAdapter (androidx.webkit is not on the class path): wraps
// the WebView APK's provider boundary.
package webkit.internal;

import java.lang.reflect.InvocationHandler;

public final class WebViewProviderAdapter {
    public final Provider impl;

    public WebViewProviderAdapter(InvocationHandler provider) {
        this.impl = new Provider(provider);
    }

    /** The provider's listener calls, forwarded to the boundary by name. */
    public static final class Provider {
        final InvocationHandler boundary;

        Provider(InvocationHandler boundary) {
            this.boundary = boundary;
        }

        public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, InvocationHandler listener) {
            invoke("addWebMessageListener", jsObjectName, allowedOriginRules, listener);
        }

        public void removeWebMessageListener(String jsObjectName) {
            invoke("removeWebMessageListener", jsObjectName);
        }

        /**
         * Forwards each call by name to the handler, with a null proxy and this stub's own Method,
         * and wraps checked throwables; AndroidX calls the WebView APK's boundary interface
         * directly.
         */
        private void invoke(String method, Object... args) {
            try {
                boundary.invoke(null, Provider.class.getMethod(method, argTypes(args)), args);
            } catch (RuntimeException e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        private static Class<?>[] argTypes(Object[] args) {
            return args.length == 1 ? new Class<?>[]{String.class}
                    : new Class<?>[]{String.class, String[].class, InvocationHandler.class};
        }
    }
}
