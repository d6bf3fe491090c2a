package app.cloud.listeners;

import hooks.HolderHook;

/**
 * A HolderHook that only carries a SettingsHolder. It adds no behaviour of its own.
 */
public final class StoreWrapperListener implements HolderHook {
  public final SettingsHolder holder;

  public StoreWrapperListener(SettingsHolder h) {
    this.holder=h;
  }
}
