/*
 * Drives the shop registration, owner-number check, detail update and reset screens under
 * Robolectric by typing into their fields and clicking their buttons. The tests then read the
 * saved rows back through the table classes. They also read the screen each flow opens next. The
 * helper confirm saves a shop row whose owner contact is 9876543210, so that number is the only
 * one the confirm screen accepts. resetAnswered builds on confirm to seed one customer, one
 * feedback and one question row before the reset dialog is answered.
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
import agrawal.trial.yourfeedback.vendorsupport.ConfirmMobileNo;
import agrawal.trial.yourfeedback.vendorsupport.EditQuestion;
import agrawal.trial.yourfeedback.vendorsupport.RegisterDetail;
import agrawal.trial.yourfeedback.vendorsupport.UpdateDetail;
import agrawal.trial.yourfeedback.vendorsupport.VendorHome;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** J5, J6, J7 and J9: registering the shop, confirming the owner's number, updating, resetting. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

    /**
     * Robolectric gives each test a fresh application, so every test starts with empty tables and
     * returnData is null until the test inserts a row.
     */
    Application app = RuntimeEnvironment.getApplication();
    TableShopDetail shops = new TableShopDetail(app);

    private EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private void type(Activity activity, int id, String text) {
        field(activity, id).setText(text);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * reads the next started screen. If nothing was started it returns null, and this helper then
     * throws.
     */
    private String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Saves the shop row first so the confirm screen has an owner contact to compare against. It
     * then types the number and clicks confirm once, leaving the caller to read the resulting
     * error or started intent.
     */
    private ConfirmMobileNo confirm(String callfor, String mobile) {
        shops.insertData(new ShopDetail("mob_1", "Sweet Shop", "Fresh", "Ravi", "9876543210", "Main road", "Come again", "0"));
        Intent intent = new Intent(app, ConfirmMobileNo.class).putExtra("callfor", callfor);
        ConfirmMobileNo confirm = Robolectric.buildActivity(ConfirmMobileNo.class, intent).setup().get();
        type(confirm, R.id.et_mobilephone, mobile);
        confirm.findViewById(R.id.bconfirm).performClick();
        return confirm;
    }

    @Test
    public void registeringStoresOneShopRowWithTheDefaultThankYouAndOpensTheMenu() {
        RegisterDetail register = Robolectric.buildActivity(RegisterDetail.class).setup().get();
        int[] required = {R.id.et_shopname, R.id.et_tagline, R.id.et_ownername, R.id.et_ownercontact, R.id.et_address};
        // Each pass clicks save while field i is still empty. The click must put the error on that
        // field and save nothing. The field is then filled, so the next pass moves on to the
        // following field, for example et_shopname on pass 0 and et_tagline on pass 1.
        for (int i = 0; i < required.length; i++) {
            register.findViewById(R.id.bupdate).performClick();
            assertEquals("Please fill this field", field(register, required[i]).getError().toString());
            assertNull(shops.returnData());
            // The value is typed with surrounding spaces, such as " value0 ", and the assertion
            // below expects "value0". This shows that the saved text is trimmed.
            type(register, required[i], " value" + i + " ");
        }
        register.findViewById(R.id.bupdate).performClick();

        ShopDetail shop = shops.returnData();
        // A new row starts with action_status "0".
        assertEquals("value0 value1 value2 value3 value4 0", shop.shop_name + " " + shop.shop_tag_line + " " + shop.owner_name + " "
                + shop.owner_contact + " " + shop.owner_address + " " + shop.action_status);
        // The thank-you field is never typed, so the row receives this default message.
        assertEquals("Thank you For Coming and giving us the opportunity to serve you..)", shop.owner_thankyou_message);
        assertEquals(VendorHome.class.getName(), next(register));
        assertTrue(register.isFinishing());
    }

    @Test
    public void theOwnersNumberOpensTheScreenNamedByCallfor() {
        // A matching number with callfor "editquestion" opens EditQuestion.
        ConfirmMobileNo confirm = confirm("editquestion", "9876543210");
        assertEquals(EditQuestion.class.getName(), next(confirm));
    }

    @Test
    public void aShortOrWrongNumberIsRefusedOnTheField() {
        // A five-digit number fails the length check. A ten-digit number that differs from
        // 9876543210 fails the match instead. Neither case starts a screen.
        ConfirmMobileNo confirm = confirm("updatedetail", "98765");
        assertEquals("Mobile no should be 10 character long", field(confirm, R.id.et_mobilephone).getError().toString());
        type(confirm, R.id.et_mobilephone, "9876543211");
        confirm.findViewById(R.id.bconfirm).performClick();
        assertEquals("Wrong mobile no", field(confirm, R.id.et_mobilephone).getError().toString());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void updatingSavesTheEditedDetailsToTheSameRow() {
        // The update screen preloads every field from this row. Only the shop name is changed, so
        // the other values must be saved unchanged.
        shops.insertData(new ShopDetail("mob_1", "Sweet Shop", "Fresh", "Ravi", "9876543210", "Main road", "Come again", "0"));
        UpdateDetail update = Robolectric.buildActivity(UpdateDetail.class).setup().get();
        assertEquals("Sweet Shop", field(update, R.id.et_shopname).getText().toString());
        assertEquals("Come again", field(update, R.id.et_thankumsg).getText().toString());
        type(update, R.id.et_shopname, "Sweeter Shop");
        update.findViewById(R.id.bupdate).performClick();

        ShopDetail shop = shops.returnData();
        assertEquals("mob_1 Sweeter Shop Fresh 9876543210 Come again", shop.owner_id + " " + shop.shop_name + " " + shop.shop_tag_line + " "
                + shop.owner_contact + " " + shop.owner_thankyou_message);
        // There is still exactly one row with status "0", so updating rewrote the existing row
        // instead of adding a second one.
        assertEquals(1, shops.select_where_action_status("0").size());
        assertEquals(VendorHome.class.getName(), next(update));
    }

    /**
     * Seeds one row in each feedback-related table and confirms with callfor "reset", which shows
     * the confirmation dialog. It then clicks the given button.
     */
    private ConfirmMobileNo resetAnswered(int button) {
        new TableCustomerDetail(app).insertData(new CustomerDetail("c1", "Asha", "", "", "yes", "5", "", "2026-12-17 10:00", "0"));
        new TableFeedBack(app).insertData(new FeedBack("f1", "c1", "q1", "4.0", "0"));
        new TableQuestion(app).insertData(new Question("q1", "Taste", "1", "0"));
        ConfirmMobileNo confirm = confirm("reset", "9876543210");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Runs the work queued on the main looper by the click before the caller inspects the
        // tables and started screens.
        idleMainLooper();
        return confirm;
    }

    @Test
    public void resetAnsweredYesDeletesEverything() {
        // Yes opens MainActivity and empties all four tables, including the shop row.
        assertEquals(MainActivity.class.getName(), next(resetAnswered(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(new TableCustomerDetail(app).returnData().isEmpty());
        assertTrue(new TableFeedBack(app).returnDataMainData().isEmpty());
        assertTrue(new TableQuestion(app).returnData().isEmpty());
        assertNull(shops.returnData());
    }

    @Test
    public void resetAnsweredNoKeepsEverything() {
        // No starts no screen and leaves one row in each table.
        assertNull(shadowOf(resetAnswered(DialogInterface.BUTTON_NEGATIVE)).getNextStartedActivity());
        assertEquals(1, new TableCustomerDetail(app).returnData().size());
        assertEquals(1, new TableFeedBack(app).returnDataMainData().size());
        assertEquals(1, new TableQuestion(app).returnData().size());
        assertEquals("Sweet Shop", shops.returnData().shop_name);
    }
}
