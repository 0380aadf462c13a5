/*
 * Static, mutable transport settings: a shared set of pin strings and a volatile socket factory
 * whose assignment other threads see. The private constructor keeps the class from being
 * instantiated.
 */
package app.network;

import java.util.HashSet;

import javax.net.ssl.SSLSocketFactory;

/**
 * Transport settings shared by the telemetry uploads: certificate pins ("sha256/<base64>" of the
 * server's public key; empty means no pinning) and an optional SSL socket factory.
 */
public class PinConfig
{

    public static final HashSet<String> pins = new HashSet<>();
    public static volatile SSLSocketFactory factory;

    private PinConfig()
    {
    }
}
