/*
 * Gives the current Unix time in whole seconds, dropping milliseconds.
 */
package app.ui2;

public final class TimeUtils {

  public static long currentSeconds() {
    return System.currentTimeMillis() / 1000L;
  }

}
