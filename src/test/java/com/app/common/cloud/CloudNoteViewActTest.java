/*
 * Tests the cloud note viewer activity. It is started with a NoteNk under "noteNk" and held
 * through its ActivityController, so tests can pause and resume it. Notes are set up through
 * CloudFixture, and withPhoto uploads an image for them. The tests cover opening the editor,
 * sharing and reloading on resume after the reload flag is set. They also check that deleting only
 * the image clears the photo and keeps the note, while deleting the note removes both.
 */
package com.app.common.cloud;

import static com.app.common.cloud.CloudFixture.clickButton;
import static com.app.common.cloud.CloudFixture.idle;
import static com.app.common.cloud.CloudFixture.menuItem;
import static com.app.common.cloud.CloudFixture.note;
import static com.app.common.cloud.CloudFixture.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.storage.StorageReference;
import com.h2net.WhatsCaption.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class CloudNoteViewActTest {

    /**
     * Uploads three bytes to the note's image reference and records the download URL through
     * setPhotoInfo. It then writes note.language back to the document, the field the tests later
     * expect to read "" once the photo is gone.
     */
    private static NoteNk withPhoto(CloudSession cloud, NoteNk note) {
        StorageReference ref = cloud.imageRefFor(note);
        ref.putStream(new ByteArrayInputStream(new byte[]{1, 2, 3}));
        note.setPhotoInfo(ref.getDownloadUrl().getResult().toString(), "", "", 1, 1, 3, 1);
        cloud.notesRef.document(note.id).update("language", note.language);
        return note;
    }

    private static ActivityController<CloudNoteViewAct> viewer(NoteNk note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudNoteViewAct.class).putExtra("noteNk", note);
        // The controller is returned rather than the activity so that the lifecycle can be driven
        // later.
        ActivityController<CloudNoteViewAct> screen = Robolectric.buildActivity(CloudNoteViewAct.class, intent).setup();
        idle();
        return screen;
    }

    @Test
    public void showsTheCaptionSharesOpensTheEditorAndReloadsOnResume() {
        String me = signedIn();
        NoteNk note = note(me, "trip", "by the sea", 20240101000001L);
        ActivityController<CloudNoteViewAct> screen = viewer(note);
        CloudNoteViewAct act = screen.get();
        assertEquals("by the sea", act.captionView.getText().toString());

        // A long press on the caption opens the editor at once, while the edit menu item asks
        // first and needs the positive button.
        act.captionView.performLongClick();
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(CloudNoteEditorAct.class.getName(), editor.getComponent().getClassName());
        assertEquals(note.id, ((NoteNk) editor.getSerializableExtra("NoteNk")).id);
        act.onOptionsItemSelected(menuItem(R.string.action_edit_note));
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CloudNoteEditorAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.onOptionsItemSelected(menuItem(R.string.action_share_image));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());

        // Changing the document alone is not enough. The screen reloads on resume only after
        // setReloadCloud(true), which is why the caption then reads "by the lake".
        act.cloud.notesRef.document(note.id).update("content", "by the lake");
        act.prefs.setReloadCloud(true);
        screen.pause().resume();
        idle();
        assertEquals("by the lake", act.captionView.getText().toString());
    }

    @Test
    public void deletingTheImageKeepsTheNoteAndDeletingTheNoteRemovesItsPhoto() {
        String me = signedIn();
        CloudSession cloud = new CloudSession(RuntimeEnvironment.getApplication());
        NoteNk note = withPhoto(cloud, note(me, "trip", "by the sea", 20240101000001L));
        CloudNoteViewAct act = viewer(note).get();

        act.photoView.performLongClick();
        // The negative button deletes only the image: language becomes "" and the stored object
        // has no download URL, but the note document stays.
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", cloud.notesRef.document(note.id).get().getResult().getString("language"));
        assertFalse(cloud.imageRefFor(note).getDownloadUrl().isSuccessful());

        // The photo is uploaded again so that deleting the note can be shown to remove it too.
        NoteNk again = withPhoto(cloud, note);
        act = viewer(again).get();
        act.onOptionsItemSelected(menuItem(R.string.action_delete_image));
        // Confirming deletion removes the document and its photo and finishes the viewer.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cloud.notesRef.document(note.id).get().getResult().exists());
        assertFalse(cloud.imageRefFor(note).getDownloadUrl().isSuccessful());
        assertTrue(act.isFinishing());
    }
}
