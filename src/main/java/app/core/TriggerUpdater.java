/*
 * Reacts to a value in one of two ways, selected by kind. Kind 0 resets the impression store's
 * cached impressions. Any other kind collects contextual trigger event names from the settings and
 * passes them to the trigger manager.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashSet;

public final class TriggerUpdater implements dd.b_2 {

   public final Object owner;
   public final int kind;

   public TriggerUpdater(Object owner, int kind){
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void e(Object value){
      switch(kind){
         case 0: {
            ((ImpressionStore) owner).cachedImpressions = (yc.h_2<mb.b_2>) (yc.h_2) kd.d_2.s;
            return;
         }
         default: {
            TriggerEventsManager manager = (TriggerEventsManager) owner;
            mb.e_2 fiamSettings = (mb.e_2) value;
            // The HashSet drops duplicate names, so an event used by several triggers is sent
            // once.
            HashSet<String> analyticsEvents = new HashSet<>();
            for (lb.b_2 triggers : fiamSettings.H()) {
               for (w9.g trigger : triggers.K()) {
                  if (!TextUtils.isEmpty(trigger.E().F())) {
                     analyticsEvents.add(trigger.E().F());
                  }
               }
            }

            // The count checked here is of distinct names, after empty ones have been skipped.
            if (analyticsEvents.size() > 50) {
               xc.c_2.e("Too many contextual triggers defined - limiting to 50");
            }

            xc.c_2.b("Updating contextual triggers for the following analytics events: "
                  + analyticsEvents);
            manager.eventsHandle.a(analyticsEvents);
            return;
         }
      }
   }

}
