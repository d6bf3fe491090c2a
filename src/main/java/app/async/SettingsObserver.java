/*
 * One class serves three callback interfaces, and each method casts the single owner field to a
 * different type. apply needs a Registry, isTriggered needs a String key, and onReady needs a
 * SettingsProvider. Which method is called decides which owner is required.
 */
package app.async;

import app.events.EventState;
import app.functions.Matcher;
import app.logging.Logger;
import app.observable.Observable;
import app.observable.ObservableValue;
import app.registry.Notifier;
import app.registry.Registry;
import app.registry.RegistryManager;
import app.snapshot.SettingsSnapshot;
import app.tasks.SuccessListener;
import app.triggers.Trigger;

/**
 * Shared callback whose meaning depends on the type of the wrapped owner.
 */
public final class SettingsObserver implements Observable.Observer, Matcher, Notifier.Event {
    public final Object owner;

    @Override
    public final void apply(Object input, Object output){
        Registry registry = (Registry) owner;
        SuccessListener listener = (SuccessListener) input;
        Registry.Entry token = (Registry.Entry) output;
        // Registration happens before onSuccess, so the listener only sees the entry after the
        // registry is registered.
        RegistryManager.instance.register(registry);
        listener.onSuccess(token);
    }

    @Override
    public final boolean isTriggered(Object state) {
        String key = (String) owner;
        EventState eventState = (EventState) state;

        // Special case: foreground event
        if (key.equals("ON_FOREGROUND") && eventState.isDisplayed()) {
            return true;
        }

        // Normal detection
        for (Trigger trigger : eventState.getTriggers()) {
            // Example: key "X" matches a trigger whose type prints as "X" or whose rule is named
            // "X". The first match logs and returns, and an empty trigger list gives false.
            if (trigger.getType().toString().equals(key) ||
                    trigger.getRule().getName().equals(key)) {

                Logger.log(String.format(
                        "The event %s is contained in the list of triggers", key));
                return true;
            }
        }
        return false;
    }

    public SettingsObserver(Object registry) {
        this.owner = registry;
    }

    @Override
    public final void onReady(ObservableValue state) {
        SettingsProvider provider = (SettingsProvider) owner;
        SettingsSnapshot token = (SettingsSnapshot) state.get();
        provider.cachedValue.set(token);
    }
}
