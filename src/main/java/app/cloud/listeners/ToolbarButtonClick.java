/*
 * Toolbar click listener whose kind picks both the action and the type its target is cast to. Kind
 * 0 sends a down-arrow key to a cloud note editor's text field, kind 1 opens the input method
 * picker from the keyboard service, and kind 2 saves a NoteEditorAct.
 */
package app.cloud.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.common.cloud.CloudNoteEditorAct;
import com.obbeFen.common.notes.NoteEditorAct;
import app.keyboard.KeyboardController;

import java.util.Objects;

/**
 * kind 0 to 2 each need the target type cast in their case. Any other kind does nothing.
 */
public final class ToolbarButtonClick implements View.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            CloudNoteEditorAct editor = (CloudNoteEditorAct) target;
            // Only a key-down event is dispatched, straight to editText, with no matching key-up.
            editor.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            break;
         case 1:
            KeyboardController keyboard = (KeyboardController) target;
            // Uses the service's application context, since a keyboard has no activity. The
            // manager may be null.
            InputMethodManager imeManager = (InputMethodManager) keyboard.service.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imeManager != null) {
               imeManager.showInputMethodPicker();
            }
           break;
         case 2:
            NoteEditorAct noteEditor = (NoteEditorAct) target;
            // saveNote is called with false.
            noteEditor.saveNote(false);
           break;
      }
   }

   /**
    * Same argument order as ButtonActionClick: target first, then kind.
    */
   public ToolbarButtonClick(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
