package app.keyboard2;

import app.keyboard.KeyboardController.InputCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Acts as backspace: it sends action 0 (ACTION_DOWN) with key code 0x43, which is KEYCODE_DEL
 * (67). No key-up event is sent.
 */
public final class BackspaceClickListener implements View.OnClickListener {
   public final NoteKeyboardPopup host;

   public BackspaceClickListener(NoteKeyboardPopup host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      NoteKeyboardPopup.KeyHandlerCallback keyListener = this.host.keyListener;
      KeyEvent event = new KeyEvent(0, '\u0043');
      ((InputCallback)keyListener).handleKey(event);
   }
}
