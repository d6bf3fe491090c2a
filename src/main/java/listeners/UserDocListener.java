/*
 * Firestore success listener for the user document. It either updates the stored user's last-visit
 * time or builds a new UserNk from the CloudSession's account details. Both cases go to
 * activity.updateUser.
 */
package listeners;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.CloudSession;
import com.app.common.cloud.UserNk;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * The signed-in user's record, read when the cloud notes screen opens (kind 1): the stored record
 * gets a new last-visit time, a missing one is made fresh; either is saved and then the notes load.
 */
public final class UserDocListener implements OnSuccessListener<DocumentSnapshot> {
    public final CloudNotesAct activity;
    public final int kind;

    public UserDocListener(CloudNotesAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(DocumentSnapshot snapshot) {
        // A missing document and a failed conversion both count as no user.
        UserNk user = snapshot.exists() ? snapshot.toObject(UserNk.class) : null;
        if (user == null) {
            CloudSession cloud = activity.cloud;
            // The new record takes the session email for three fields, the current date-time for
            // two, the count 1, the device info and the verification flag.
            user = new UserNk(cloud.userEmail, cloud.userName, cloud.userEmail, cloud.userEmail,
                    activity.utils.getDateTime(), activity.utils.getDateTime(), 1,
                    activity.utils.getDeviceInfo(), cloud.emailVerified);
        } else {
            // Only the last-visit time changes; every other stored field is kept.
            user.last = activity.utils.getDateTime();
        }
        activity.updateUser(user);
    }
}
