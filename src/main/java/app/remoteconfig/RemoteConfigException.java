/*
 * Base type for this package's config errors; both constructors pass their arguments straight to
 * BaseError.
 */
package app.remoteconfig;

import core.BaseError;

public class RemoteConfigException extends BaseError {
    public RemoteConfigException(String message) {
        super(message);
    }

    public RemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
