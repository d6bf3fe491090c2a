package app.cloud.listeners;

/**
 * Shared stateless listener whose onEvent() does nothing. One instance serves every caller.
 */
public final class NoOpAuthListener {
  public static final NoOpAuthListener instance = new NoOpAuthListener();

  public void onEvent() {
  }
}
