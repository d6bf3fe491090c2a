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
public final class CloudDocumentCallback implements OnSuccessListener {
  public final NoteListAdapter notesCloud;

  public CloudDocumentCallback(NoteListAdapter notes) {
    this.notesCloud = notes;
  }

  @Override public void onSuccess(Object object) {
    // The result must be this exact type; anything else throws ClassCastException.
    com.google.firebase.firestore.DocumentReference doc = (com.google.firebase.firestore.DocumentReference) object;
    Task<DocumentSnapshot> task =
        notesCloud.store.notesRef.document(doc.getId()).get();
    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DuplicateCallback(this));
    task.addOnFailureListener(new ErrorLogCallback(this));
  }
}
