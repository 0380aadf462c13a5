/*
 * Bundles the upload endpoint with two delays in milliseconds, where 60000 is one minute.
 * fromSettings reads the system property on each call, so url is null when the property is unset.
 */
package app.telemetry;

/**
 * Where EventUploader posts the events and how long it waits between uploads. The endpoint comes
 * from the system property "telemetry.upload_url" (tests point it at a local server).
 */
public class UploadConfig
{

    public static final String URL_SETTING = "telemetry.upload_url";

    public final String url;
    public final int successDelay;
    public final int failureDelay;

    public UploadConfig(String url, int successDelay, int failureDelay)
    {
        this.url = url;
        this.successDelay = successDelay;
        this.failureDelay = failureDelay;
    }

    /** One minute after a good upload, five after a failed one. */
    public static UploadConfig fromSettings()
    {
        return new UploadConfig(System.getProperty(URL_SETTING), 60000, 300000);
    }
}
