package app.cloud.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.common.cloud.CloudNoteEditorAct;
import com.obbeFen.common.notes.NoteEditorAct;
import com.obbeFen.common.simpleStorage.JavaActivity;
import app.keyboard.KeyboardController;
import q2.f_2;
import q2.w_2;
import r2.a_2;

import java.util.Objects;

/**
 * kind 0 to 2 each need the target type cast in their case. Any other kind needs a JavaActivity.
 */
public final class ToolbarClickListener2 implements View.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            CloudNoteEditorAct c = (CloudNoteEditorAct) target;
            // Sends ACTION_DOWN (0) for keycode 20, DPAD_DOWN.
            c.editText.dispatchKeyEvent(new KeyEvent(0, 20));
            break;
         case 1:
            KeyboardController cmp = (KeyboardController) target;
            // Uses the service's application context, since a keyboard has no activity. The
            // manager may be null.
            InputMethodManager imeManager = (InputMethodManager) cmp.service.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imeManager != null) {
               imeManager.showInputMethodPicker();
            }
           break;
         case 2:
            NoteEditorAct c2 = (NoteEditorAct) target;
            int defaultIndex = NoteEditorAct.defaultIndex;
            // saveNote is called with false.
            c2.saveNote(false);
           break;
         default:
            JavaActivity c3 = (JavaActivity) target;
            w_2 storage = c3.storageHelper;
            Objects.requireNonNull(storage);

            storage.d = 0;
            storage.c = 4;
            f_2 launcher = storage.a;
            Objects.requireNonNull(launcher);
            // The 4 stored on launcher.i is the same request code passed to startActivityForResult
            // below.
            launcher.i = 4;
            launcher.a();
            // Asks the user where to create a plain-text file, with "File name" as the suggested
            // title.
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").setType("text/plain");
            intent.putExtra("android.intent.extra.TITLE", "File name");
            // When the request is not started, the intent goes to launcher.e_4 if one is set.
            // Otherwise the click does nothing further.
            if (!launcher.a.startActivityForResult(intent, 4)) {
               a_2 callback = launcher.e_4;
               if (callback != null) {
                  callback.b(intent);
               }
            }
           break;
      }
   }

   public ToolbarClickListener2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
