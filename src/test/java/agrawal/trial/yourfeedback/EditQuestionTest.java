/*
 * Drives EditQuestion with two seeded questions, one active and one inactive. It checks each row's
 * label and background color, and that taps change only the screen until save writes every valid
 * flag. It checks that save refuses when no question would stay active, and that the create dialog
 * adds a trimmed, active question. Helpers fetch a laid-out row, render it as label plus color
 * name, and list the stored flags as text=valid pairs.
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.table.TableQuestion;
import agrawal.trial.yourfeedback.vendorsupport.EditQuestion;
import agrawal.trial.yourfeedback.vendorsupport.VendorHome;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** J8: tapping flips a question between active and inactive, save writes the flags, create adds one. */
@RunWith(RobolectricTestRunner.class)
public class EditQuestionTest {

    TableQuestion questions;
    EditQuestion edit;
    ListView list;

    @Before
    public void setUp() {
        questions = new TableQuestion(RuntimeEnvironment.getApplication());
        questions.insertData(new Question("q1", "Taste", "1", "0"));
        questions.insertData(new Question("q2", "Price", "0", "0"));
        edit = Robolectric.buildActivity(EditQuestion.class).setup().get();
        list = edit.findViewById(R.id.lv_question);
    }

    private View row(int position) {
        // Robolectric doesn't lay out the ListView on its own; populateItems creates the child
        // views so that getChildAt finds the row.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private String status(int position) {
        View row = row(position);
        int color = ((ColorDrawable) row.findViewById(R.id.llquestion).getBackground()).getColor();
        String shown = ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
        // The background is matched against the app's green and red colors; any other color shows
        // as "?", so a wrong color fails the comparison.
        return shown + (color == edit.getColor(R.color.green) ? " green" : color == edit.getColor(R.color.red) ? " red" : " ?");
    }

    private String stored() {
        StringBuilder flags = new StringBuilder();
        for (Question question : questions.returnData()) {
            // Pairs follow returnData's order, so each expected string also fixes that order.
            flags.append(question.question).append('=').append(question.valid).append(' ');
        }
        return flags.toString().trim();
    }

    @Test
    public void tapsFlipTheRowsAndSaveWritesEveryFlag() {
        assertEquals("Active green", status(0));
        assertEquals("Inactive red", status(1));
        row(0).performClick();
        row(1).performClick();
        assertEquals("Inactive red", status(0));
        assertEquals("Active green", status(1));
        // The taps changed only what is shown; the table still holds the seeded flags until save.
        assertEquals("Taste=1 Price=0", stored());

        edit.findViewById(R.id.bsaveupdates).performClick();
        assertEquals("Taste=0 Price=1", stored());
        // A save that is accepted goes on to VendorHome.
        assertEquals(VendorHome.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWithNoActiveQuestionOnlyShowsTheToast() {
        // Turning off the only active question leaves none active. Save must then show the toast,
        // leave the table as it was, and stay on this screen.
        row(0).performClick();
        edit.findViewById(R.id.bsaveupdates).performClick();
        assertEquals(edit.getString(R.string.one_question_should_be_active), ShadowToast.getTextOfLatestToast());
        assertEquals("Taste=1 Price=0", stored());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    private void create(String text) {
        edit.findViewById(R.id.bcreatenewquestion).performClick();
        // The create button opens a dialog; ShadowDialog gives back the newest one, so its field
        // and positive button can be used.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_newquestion)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued work so the list's refresh after the insert shows up.
        idleMainLooper();
    }

    @Test
    public void createAddsAnActiveQuestionToTheListAndBlankTextAddsNothing() {
        // Text of only spaces adds no row.
        create("   ");
        assertEquals(2, questions.returnData().size());
        create(" Service ");
        List<Question> all = questions.returnData();
        assertEquals(3, all.size());
        // The new question is added third, trimmed and active ("1").
        assertEquals("Service 1", all.get(2).question + " " + all.get(2).valid);
        // The adapter count grows as well, so the list shows the new row without the screen being
        // reopened.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Service", ((TextView) row(2).findViewById(R.id.tv_question)).getText().toString());
        assertEquals("Active green", status(2));
    }
}
