/*
 * Checks what Splash does at start. It moves rows from the old customer, feedback and question
 * tables into the new ones. It seeds default questions and a shop row from saved preferences. It
 * also requests the storage permission and chooses the next screen from the permission result and
 * the language flag. fillTheStars starts Splash and advances the main looper's clock so its
 * delayed step runs. Calling it twice shows that the migration and the seeding happen only once.
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.model.CustomerDetail;
import agrawal.trial.yourfeedback.model.CustomerDetailOld;
import agrawal.trial.yourfeedback.model.FeedBack;
import agrawal.trial.yourfeedback.model.FeedBackOld;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.model.QuestionOld;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableCustomerDetailOld;
import agrawal.trial.yourfeedback.table.TableFeedBack;
import agrawal.trial.yourfeedback.table.TableFeedBackOld;
import agrawal.trial.yourfeedback.table.TableQuestion;
import agrawal.trial.yourfeedback.table.TableQuestionOld;
import agrawal.trial.yourfeedback.table.TableShopDetail;
import agrawal.trial.yourfeedback.vendorsupport.ChangeLanguage;
import agrawal.trial.yourfeedback.vendorsupport.Splash;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** J1: what Splash moves, restores and seeds at start, and where it goes next. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and resumes Splash, then advances the main looper's clock by 2100 ms. This is the
     * same span after which StartTest sees the next screen opened.
     */
    private Splash fillTheStars() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idleMainLooper(2100, TimeUnit.MILLISECONDS);
        return splash;
    }

    @Test
    public void oldRowsMoveIntoTheNewTablesOnceAndTheirQuestionsStopTheDefaults() {
        // insertData returns the new row's id. That id is passed as the old feedback row's
        // customer id so the two rows stay linked after the move.
        long oldCustomer = new TableCustomerDetailOld(app).insertData(new CustomerDetailOld(null, "Asha", "a@b.in", "99", "yes", "4", "Nice", "2019-05-01 10:00"));
        new TableFeedBackOld(app).insertData(new FeedBackOld(null, String.valueOf(oldCustomer), "7", "3.0"));
        new TableQuestionOld(app).insertData(new QuestionOld(null, "Taste", "1"));
        // Splash is started twice. The single-row counts below show that a second start neither
        // moves nor duplicates anything.
        fillTheStars();
        fillTheStars();

        List<CustomerDetail> customers = new TableCustomerDetail(app).returnData();
        assertEquals(1, customers.size());
        CustomerDetail asha = customers.get(0);
        // The moved customer keeps its old id and every field, and gets action_status "0".
        assertEquals(oldCustomer + " Asha a@b.in 99 yes 4 Nice 2019-05-01 10:00 0", asha.c_id + " " + asha.c_name + " " + asha.c_mail + " "
                + asha.c_contact + " " + asha.recommend + " " + asha.star + " " + asha.comment + " " + asha.time_stamp + " " + asha.action_status);
        List<FeedBack> ratings = new TableFeedBack(app).returnDataMainData();
        assertEquals(1, ratings.size());
        // The feedback row is renumbered to f_id 1 and keeps its customer id, q_id "7" and rating
        // unchanged.
        assertEquals("1 " + oldCustomer + " 7 3.0 0", ratings.get(0).f_id + " " + ratings.get(0).c_id + " " + ratings.get(0).q_id + " " + ratings.get(0).rating + " " + ratings.get(0).action_status);
        List<Question> questions = new TableQuestion(app).returnData();
        // Exactly one question means the moved row was enough to stop the three defaults from
        // being added.
        assertEquals(1, questions.size());
        assertEquals("1 Taste 1 0", questions.get(0).q_id + " " + questions.get(0).question + " " + questions.get(0).valid + " " + questions.get(0).action_status);
        // All three old tables are empty once their rows have moved.
        assertTrue(new TableCustomerDetailOld(app).returnData().isEmpty());
        assertTrue(new TableFeedBackOld(app).returnDataMainData().isEmpty());
        assertTrue(new TableQuestionOld(app).returnData().isEmpty());
    }

    @Test
    public void anEmptyQuestionTableGetsTheDefaultsAndSavedSettingsBecomeTheShopRow() {
        // commit writes the preferences synchronously, so Splash finds these keys when it starts.
        // Mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("yourfeedback", 0).edit().putString("shopname", "Sweet Shop").putString("tagline", "Fresh")
                .putString("ownername", "Ravi").putString("ownercontact", "9876543210").putString("owneraddress", "Main road")
                .putString("thankumsg", "Come again").commit();
        fillTheStars();
        fillTheStars();

        List<Question> questions = new TableQuestion(app).returnvalidquestion();
        // Three valid questions after two starts means the defaults were seeded only once.
        assertEquals(3, questions.size());
        assertEquals("Quality Variety Service ", questions.get(0).question + " " + questions.get(1).question + " " + questions.get(2).question);
        ShopDetail shop = new TableShopDetail(app).returnData();
        assertEquals("Sweet Shop Fresh Ravi 9876543210 Main road Come again", shop.shop_name + " " + shop.shop_tag_line + " "
                + shop.owner_name + " " + shop.owner_contact + " " + shop.owner_address + " " + shop.owner_thankyou_message);
        // One row with status "0" means the shop row was built from the preferences only once.
        assertEquals(1, new TableShopDetail(app).select_where_action_status("0").size());
    }

    @Test
    public void afterTheLanguageIsChosenAGrantedStartOpensMainActivity() {
        // Marks the language as already chosen. This switches the granted path to MainActivity
        // instead of ChangeLanguage.
        Utility.setislanguage(app, true);
        Splash splash = fillTheStars();
        // Drops any intent queued during startup, so the read below can only be the one caused by
        // the permission result.
        shadowOf(splash).clearNextStartedActivities();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        // The result is delivered directly with request code 102, standing for the user's answer
        // to the request checked above.
        splash.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aGrantedStartGoesOnAfterAPauseAndOpensTheNextScreenOnce() {
        // The permission is granted in advance, so Splash goes straight to its delayed step. 1000
        // ms elapse before the pause, and 3000 more while paused start nothing. This shows the
        // pending step is held while Splash is paused.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        idleMainLooper(1000, TimeUnit.MILLISECONDS);
        controller.pause();
        idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // After resuming, 2500 ms is enough for the held step to open ChangeLanguage. The second
        // read being null shows that it was opened only once.
        controller.resume();
        idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(ChangeLanguage.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aDeniedPermissionShowsAToastAndStillOpensTheNextScreen() {
        // The permission is not granted, so Splash requests it. The denial is then delivered with
        // request code 102.
        Splash splash = fillTheStars();
        shadowOf(splash).clearNextStartedActivities();
        splash.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied..", ShadowToast.getTextOfLatestToast());
        // The language flag is unset, so even a denied start opens ChangeLanguage and finishes
        // Splash.
        assertEquals(ChangeLanguage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
