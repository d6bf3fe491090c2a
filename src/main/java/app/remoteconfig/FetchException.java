/*
 * A RemoteConfigException subtype that carries only a message.
 */
package app.remoteconfig;

public final class FetchException extends RemoteConfigException {
    public FetchException(String message) {
        super(message);
    }
}
