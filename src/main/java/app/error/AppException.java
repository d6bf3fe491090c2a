/*
 * Final application error type that only passes its message to BaseError.
 */
package app.error;

import core.BaseError;

public final class AppException extends BaseError {
  public AppException(String msg) {
    super(msg);
  }
}
