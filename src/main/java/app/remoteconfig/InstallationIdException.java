/*
 * A RemoteConfigException subtype. The no-argument form uses a fixed null-installation-id message,
 * and the other takes a message and a cause.
 */
package app.remoteconfig;

public final class InstallationIdException extends RemoteConfigException {
    public InstallationIdException() {
        super("Fetch failed: Firebase installation id is null.");
    }

    public InstallationIdException(String message, Throwable cause) {
        super(message, cause);
    }
}
