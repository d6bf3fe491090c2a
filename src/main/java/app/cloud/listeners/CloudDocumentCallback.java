package app.cloud.listeners;

import com.app.common.cloud.DuplicateCallback;
import com.app.common.cloud.NotesCloud;

import store.DocSnapshot;
import tasks.MainExecutor;
import tasks.SuccessListener;
import tasks.TaskHandle;

/**
 * When a document result arrives, fetches that document by its id and passes the snapshot to
 * DuplicateCallback on the main thread.
 */
public final class CloudDocumentCallback implements SuccessListener {
  public final NotesCloud notesCloud;

  public CloudDocumentCallback(NotesCloud notes) {
    this.notesCloud = notes;
  }

  @Override public void onSuccess(Object object) {
    // The result must be this exact type; anything else throws ClassCastException.
    com.google.firebase.firestore.a_2 doc = (com.google.firebase.firestore.a_2) object;
    TaskHandle<DocSnapshot> task =
        notesCloud.store.notesRef.i(doc.c()).b();
    task.addSuccessListener(MainExecutor.INSTANCE, new DuplicateCallback(this));
    task.addFailureListener(new ErrorLogCallback(this));
  }
}
