package app.cloud.listeners;

/**
 * Only carries a SettingsHolder. It adds no behaviour of its own.
 */
public final class StoreWrapperListener {
  public final SettingsHolder holder;

  public StoreWrapperListener(SettingsHolder h) {
    this.holder=h;
  }
}
