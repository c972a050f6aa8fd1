/*
 * Seeds four customers over three dates, two active questions and two ratings for the first
 * customer, then checks the vendor review screens. It covers ShowFeedDate's day list with customer
 * counts and the intent a tap sends, and ShowFeedPerson's rows for that day. It covers ExportCSV's
 * file under external storage, its header and rows, and the view intent that opens it. A last test
 * puts a plain file where the export folder goes and checks the failure text.
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.model.CustomerDetail;
import agrawal.trial.yourfeedback.model.FeedBack;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableFeedBack;
import agrawal.trial.yourfeedback.table.TableQuestion;
import agrawal.trial.yourfeedback.vendorsupport.ExportCSV;
import agrawal.trial.yourfeedback.vendorsupport.ShowFeedDate;
import agrawal.trial.yourfeedback.vendorsupport.ShowFeedPerson;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hsalf.smilerating.SmileRating;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 and J11: feedback by day and per person, and the CSV export. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReviewTest {

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TableCustomerDetail customers = new TableCustomerDetail(app);
        // The first customer has full details and both ratings; the second has no recommendation,
        // star or ratings, to check how empty values are shown.
        customers.insertData(new CustomerDetail("c1", "Asha", "asha@mail.in", "9000000001", "no", "2", "Too salty", "2026-12-17 10:00", "0"));
        customers.insertData(new CustomerDetail("c2", "Bina", "", "", "", "", "", "2026-12-17 11:00", "0"));
        // The third shares the first's day of month but not its month, and the fourth is one day
        // earlier, so grouping has to use the whole date.
        customers.insertData(new CustomerDetail("c3", "Chet", "", "", "yes", "5", "", "2026-11-17 09:00", "0"));
        customers.insertData(new CustomerDetail("c4", "Dev", "", "", "yes", "4", "", "2026-12-16 09:00", "0"));
        new TableQuestion(app).insertData(new Question("q1", "Taste", "1", "0"));
        new TableQuestion(app).insertData(new Question("q2", "Price", "1", "0"));
        new TableFeedBack(app).insertData(new FeedBack("f1", "c1", "q1", "4.0", "0"));
        new TableFeedBack(app).insertData(new FeedBack("f2", "c1", "q2", "3.0", "0"));
    }

    private View row(ListView list, int position) {
        // populateItems makes the row views exist, so getChildAt finds the row in a list that was
        // never laid out.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void daysAreGroupedByTheirWholeDateAndADayListsItsPersons() {
        ShowFeedDate days = Robolectric.buildActivity(ShowFeedDate.class).setup().get();
        ListView list = days.findViewById(R.id.list);
        // Four customers fall on three distinct dates.
        assertEquals(3, list.getAdapter().getCount());
        // Days come newest first, shown in the dd-MMM-yyyy form with their customer count; the
        // first date has two customers.
        String[] expected = {"17-Dec-2026 2 Person", "16-Dec-2026 1 Person", "17-Nov-2026 1 Person"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text(row(list, i), R.id.tv_date) + " " + text(row(list, i), R.id.tv_avg_person));
        }

        row(list, 0).performClick();
        Intent day = shadowOf(days).getNextStartedActivity();
        // The tapped day goes out as the "date" extra in its stored yyyy-MM-dd form, and
        // ShowFeedPerson is built from that intent to list the day's customers.
        assertEquals("2026-12-17", day.getStringExtra("date"));
        ShowFeedPerson persons = Robolectric.buildActivity(ShowFeedPerson.class, day).setup().get();
        ListView people = persons.findViewById(R.id.list);
        assertEquals(2, people.getAdapter().getCount());
        View asha = row(people, 0);
        // The time stamp is shown as dd/MMM/yyyy, without the time of day.
        assertEquals("c1 Asha asha@mail.in 9000000001 no Too salty 17/Dec/2026", text(asha, R.id.tvcid) + " " + text(asha, R.id.tvname) + " "
                + text(asha, R.id.tvmail) + " " + text(asha, R.id.tvcontact) + " " + text(asha, R.id.tvrecommend) + " "
                + text(asha, R.id.tvcomments) + " " + text(asha, R.id.tvtimestamp));
        SmileRating smile = asha.findViewById(R.id.sr_report);
        assertEquals(View.VISIBLE, smile.getVisibility());
        // The stored star text "2" shows as smile rating 2.
        assertEquals(2, smile.getRating());
        LinearLayout ratings = asha.findViewById(R.id.llquestion);
        // Each rating adds a label and a rating bar, so two ratings make four children; the loop
        // steps over these pairs two at a time.
        assertEquals(4, ratings.getChildCount());
        for (int i = 0; i < 4; i += 2) {
            String question = ((TextView) ratings.getChildAt(i)).getText().toString();
            float stars = ((RatingBar) ratings.getChildAt(i + 1)).getRating();
            assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, ratings.getChildAt(i + 1).getLayoutParams().width);
            // The test doesn't fix the order of the pairs, so the expected stars are chosen from
            // each label.
            assertEquals(question, question.equals("Taste") ? 4f : 3f, stars, 0f);
        }
        View bina = row(people, 1);
        // A customer with no star hides the smile view and gets no rating rows.
        assertEquals(View.GONE, bina.findViewById(R.id.sr_report).getVisibility());
        assertEquals(0, ((LinearLayout) bina.findViewById(R.id.llquestion)).getChildCount());
    }

    @Test
    public void exportWritesEveryCustomerWithTheirRatingsAndATapOpensTheFile() throws Exception {
        ExportCSV export = Robolectric.buildActivity(ExportCSV.class).setup().get();
        File file = new File(((TextView) export.findViewById(R.id.tvfilepath)).getText().toString());
        // The file is in a Feedback folder at the external storage root, named by its creation
        // time in the form yyyy_MM_dd_HH_mm_ss.csv.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Feedback"), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("\\d{4}_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.csv"));
        List<String> lines = Files.readAllLines(file.toPath());
        // One header line plus one line per customer: five lines for four customers.
        assertEquals(5, lines.size());
        // Every field is quoted, and the last column holds the question ratings.
        assertEquals("\"Id\",\"Customer name\",\"MailId\",\"Contact\",\"Recommendation\",\"Over all experience(out of 5)\",\"Comment\","
                + "\"TimeStamp\",\"Question rating(out of 5)\"", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).startsWith("\"c1\",\"Asha\",\"asha@mail.in\",\"9000000001\",\"no\",\"2\",\"Too salty\",\"2026-12-17 10:00\",\"{"));
        // The ratings column is a brace-enclosed list of question=rating entries; the test leaves
        // their order open and checks only that both are there.
        assertTrue(lines.get(1), lines.get(1).contains("Taste=4.0") && lines.get(1).contains("Price=3.0"));
        // Rows follow insert order, and a customer with no ratings ends with "{}".
        assertEquals("\"c4\",\"Dev\",\"\",\"\",\"yes\",\"4\",\"\",\"2026-12-16 09:00\",\"{}\"", lines.get(4));

        export.findViewById(R.id.llpath).performClick();
        Intent open = shadowOf(export).getNextStartedActivity();
        // The tap opens the file through a content URI with read permission granted, not through a
        // plain file URI.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor shared = app.getContentResolver().query(open.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            // Querying that URI gives the file's display name and size, which must match the file
            // on disk.
            assertEquals(file.getName() + " " + file.length(), shared.getString(0) + " " + shared.getLong(1));
        }
        assertEquals("application/vnd.ms-excel", open.getType());
        // checkActivities(true) makes Robolectric find no activity for the intent, so the second
        // tap falls back to the toast.
        shadowOf(app).checkActivities(true);
        export.findViewById(R.id.llpath).performClick();
        assertEquals("Reader application is not installed in your device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExportThatCannotWriteItsFileSaysSo() throws Exception {
        // A plain file named Feedback sits where the folder should go, so the export can't create
        // its directory and shows the failure text instead of a path.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Feedback").createNewFile());
        ExportCSV export = Robolectric.buildActivity(ExportCSV.class).setup().get();
        assertEquals("Export failed", ((TextView) export.findViewById(R.id.tvfilepath)).getText().toString());
    }
}
