/*
 * Runs MainActivity's customer fragments end to end under Robolectric, with a seeded shop row and
 * questions, and checks what is stored in TableCustomerDetail and TableFeedBack. Helpers seed
 * questions and build the activity, type a name and press proceed, set a star value, and run the
 * main looper so fragment swaps finish. One test takes two customers through ratings, the
 * recommendation and Done. The others cover a blank name and a survey with no active question.
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.model.CustomerDetail;
import agrawal.trial.yourfeedback.model.FeedBack;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableFeedBack;
import agrawal.trial.yourfeedback.table.TableQuestion;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hsalf.smilerating.SmileRating;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** J3: a customer's details, a star rating per active question, the recommendation, then Done. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFlowTest {

    MainActivity main;
    TableCustomerDetail customers;

    @Before
    public void setUp() {
        // This row supplies the header text checked after start and the thank-you text checked on
        // Done.
        new TableShopDetail(RuntimeEnvironment.getApplication()).insertData(new ShopDetail("mob_1", "Sweet Shop",
                "Fresh every day", "Ravi", "9876543210", "Main road", "Come again!", "0"));
        customers = new TableCustomerDetail(RuntimeEnvironment.getApplication());
    }

    private void start(String... questions) {
        TableQuestion tableQuestion = new TableQuestion(RuntimeEnvironment.getApplication());
        // q0 is inactive in every test, so each test also shows that inactive questions are
        // skipped and left out of the total.
        tableQuestion.insertData(new Question("q0", "Hidden", "0", "0"));
        for (int i = 0; i < questions.length; i++) {
            // The given questions get ids q1, q2 and so on in order, all active, so q1 is the
            // first one shown.
            tableQuestion.insertData(new Question("q" + (i + 1), questions[i], "1", "0"));
        }
        // The activity is built after seeding because the first fragment reads the tables as it is
        // created.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // idleMainLooper runs the queued work, so a fragment transaction committed by the click is
        // done before the next assertion.
        idleMainLooper();
    }

    private CustomerDetail proceed(String name) {
        ((EditText) main.findViewById(R.id.etcustomer_name)).setText(name);
        click(R.id.bproceed);
        // The newest customer is taken as the last row of returnData, which relies on rows coming
        // back in insert order.
        return customers.returnData().get(customers.returnData().size() - 1);
    }

    private void rate(float stars) {
        ((RatingBar) main.findViewById(R.id.rb_question)).setRating(stars);
        idleMainLooper();
    }

    @Test
    public void customerRatesEachActiveQuestionRecommendsAndTheNextCustomerBegins() {
        start("Taste", "Price");
        assertEquals("Sweet Shop", text(R.id.tv_shopname));
        assertEquals("Fresh every day", text(R.id.tv_tagline));

        // The padded name checks that it is stored trimmed; the mail field is left empty and
        // stored as "".
        CustomerDetail asha = proceed("  Asha ");
        assertEquals("Asha", asha.c_name);
        assertEquals("", asha.c_mail);
        assertTrue(asha.time_stamp, asha.time_stamp.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("Taste", text(R.id.tv_question));
        // The counters show the 1-based place of the current question against the active total:
        // two active questions out of three rows.
        assertEquals("1", text(R.id.tv_countdone));
        assertEquals("2", text(R.id.tv_counttotal));

        rate(4);
        assertEquals("Price", text(R.id.tv_question));
        assertEquals("2", text(R.id.tv_countdone));
        // The bar is reset to 0 for the next question, so a value is never carried over.
        assertEquals(0f, ((RatingBar) main.findViewById(R.id.rb_question)).getRating(), 0f);
        rate(3);
        // Once the last rating is given the question view is gone, because the recommendation step
        // has replaced it.
        assertNull(main.findViewById(R.id.tv_question));
        List<FeedBack> ratings = new TableFeedBack(main).returnDataAccCID(asha.c_id);
        assertEquals(2, ratings.size());
        // Ratings are stored as float text, so 4 stars become "4.0", with rows in question order.
        assertEquals("q1 4.0", ratings.get(0).q_id + " " + ratings.get(0).rating);
        assertEquals("q2 3.0", ratings.get(1).q_id + " " + ratings.get(1).rating);

        // tvno records "no". Smile index 1 is stored as star "2", and the padded comment is stored
        // trimmed.
        click(R.id.tvno);
        ((SmileRating) main.findViewById(R.id.smile_rating)).setSelectedSmile(1);
        ((EditText) main.findViewById(R.id.etcomments)).setText(" Too salty ");
        click(R.id.bsubmit);
        asha = customers.returnName(asha.c_id);
        assertEquals("no 2 Too salty", asha.recommend + " " + asha.star + " " + asha.comment);

        assertEquals("Come again!", text(R.id.tv_thankumsg));
        // Tapping the thank-you text returns to the details screen, so the next customer starts
        // with a new row.
        click(R.id.tv_thankumsg);
        assertEquals("Sweet Shop", text(R.id.tv_shopname));
        CustomerDetail bina = proceed("Bina");
        assertEquals("Taste", text(R.id.tv_question));
        rate(5);
        rate(2);
        // Submitting with nothing touched stores the defaults: "yes", star "5" and an empty
        // comment.
        click(R.id.bsubmit);
        bina = customers.returnName(bina.c_id);
        assertEquals("yes 5 ", bina.recommend + " " + bina.star + " " + bina.comment);
        // Only this customer's two ratings are counted, which shows the first customer's rows are
        // kept apart by c_id.
        assertEquals(2, new TableFeedBack(main).returnDataAccCID(bina.c_id).size());
        assertEquals("Come again!", text(R.id.tv_thankumsg));
    }

    @Test
    public void anEmptyNameShowsTheErrorAndStoresNothing() {
        start("Taste");
        ((EditText) main.findViewById(R.id.etcustomer_name)).setText("   ");
        click(R.id.bproceed);
        assertNotNull(((EditText) main.findViewById(R.id.etcustomer_name)).getError());
        assertEquals(0, customers.returnData().size());
        assertNull(main.findViewById(R.id.tv_question));
    }

    @Test
    public void withNoActiveQuestionTheRecommendationComesAtOnce() {
        // With only the inactive q0 seeded, proceeding goes straight to the recommendation step,
        // so a submit button is shown and no question view.
        start();
        proceed("Asha");
        assertNull(main.findViewById(R.id.tv_question));
        assertNotNull(main.findViewById(R.id.bsubmit));
    }
}
