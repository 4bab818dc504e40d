/*
 * Holds the three base URLs the mediation clients talk to, as static fields that can be changed at
 * run time. at() moves a service URL onto one of these bases.
 */
package mediation;

import java.net.URI;

/**
 * Where the mediation services are: one base URL setting each, by default the stand-in server on
 * this machine.
 */
public final class MediationSettings {
    /**
     * Marked volatile so a change made on one thread is seen by requests built on other threads.
     */
    public static volatile String instantiationBaseUrl = "http://127.0.0.1:" + 8765;
    public static volatile String trackingBaseUrl = "http://127.0.0.1:" + 8765;
    public static volatile String diagnosticsBaseUrl = "http://127.0.0.1:" + 8765;

    private MediationSettings() {
    }

    /** The service URL's path on the base URL that the setting gives. */
    public static String at(String baseUrl, String serviceUrl) {
        // Only the service URL's raw path is kept; its scheme, host, port, query and fragment are
        // dropped. For example, if the service URL's path is /v1/config and it has a query, the
        // result is baseUrl + "/v1/config". The path stays percent-encoded.
        return baseUrl + URI.create(serviceUrl).getRawPath();
    }
}
