package app.keyboard2;

import app.keyboard.KeyboardController.InputCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Acts as backspace: it sends ACTION_DOWN with KEYCODE_DEL. No key-up event is sent.
 */
public final class BackspaceClickListener implements View.OnClickListener {
   public final NoteKeyboardPopup host;

   public BackspaceClickListener(NoteKeyboardPopup host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
      ((InputCallback) host.keyListener).handleKey(event);
   }
}
