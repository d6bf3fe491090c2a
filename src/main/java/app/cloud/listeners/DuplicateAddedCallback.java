/*
 * Success listener that turns a returned DocumentReference into a fresh read of the same id from
 * the adapter's notes collection. It then routes that read's outcome to DuplicateCallback or
 * ErrorLogCallback.
 */
package app.cloud.listeners;

import com.app.common.cloud.DuplicateCallback;
import com.app.common.cloud.NoteListAdapter;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * When a document result arrives, fetches that document by its id and passes the snapshot to
 * DuplicateCallback on the main thread.
 */
public final class DuplicateAddedCallback implements OnSuccessListener {
  public final NoteListAdapter adapter;

  public DuplicateAddedCallback(NoteListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onSuccess(Object object) {
    // The result must be this exact type; anything else throws ClassCastException.
    com.google.firebase.firestore.DocumentReference doc = (com.google.firebase.firestore.DocumentReference) object;
    // Only the id is reused, so the read always targets adapter.cloud.notesRef, whatever
    // collection the reference came from.
    Task<DocumentSnapshot> task =
        adapter.cloud.notesRef.document(doc.getId()).get();
    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DuplicateCallback(this));
    // Both follow-up listeners are built with this object, not with the adapter itself.
    task.addOnFailureListener(new ErrorLogCallback(this));
  }
}
