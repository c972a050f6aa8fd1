/*
 * Checks the vendor menu reached from MainActivity. Without a shop row the menu sends the owner to
 * RegisterDetail. With a row, the five plain entries open their screens directly. The three
 * protected entries open ConfirmMobileNo with the callfor value that the confirm screen routes on.
 * The about and contact screens fill the same text view with their own string resources.
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.table.TableShopDetail;
import agrawal.trial.yourfeedback.vendorsupport.Aboutapp;
import agrawal.trial.yourfeedback.vendorsupport.ChangeLanguage;
import agrawal.trial.yourfeedback.vendorsupport.ConfirmMobileNo;
import agrawal.trial.yourfeedback.vendorsupport.Contactus;
import agrawal.trial.yourfeedback.vendorsupport.ExportCSV;
import agrawal.trial.yourfeedback.vendorsupport.RegisterDetail;
import agrawal.trial.yourfeedback.vendorsupport.ShowFeedDate;
import agrawal.trial.yourfeedback.vendorsupport.VendorHome;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 and J12: the vendor menu from MainActivity, its eight entries, and the information screens. */
@RunWith(RobolectricTestRunner.class)
public class VendorMenuTest {

    /**
     * Clicks one menu entry and takes the intent it started. Each call removes that intent from
     * the queue, so consecutive calls read one intent per click.
     */
    private Intent open(VendorHome home, int entry) {
        home.findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void withoutAShopRowTheMenuSendsTheOwnerToRegister() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handler is called directly with a RoboMenuItem carrying the vendor item's id, so no
        // options menu has to be inflated.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_vendor));
        Intent menu = shadowOf(main).getNextStartedActivity();
        assertEquals(VendorHome.class.getName(), menu.getComponent().getClassName());

        // VendorHome is started with the exact intent MainActivity sent. With no shop row saved,
        // it opens RegisterDetail and finishes.
        VendorHome home = Robolectric.buildActivity(VendorHome.class, menu).setup().get();
        assertEquals(RegisterDetail.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachEntryOpensItsScreenAndBackOpensMainActivity() {
        // With this row saved, VendorHome stays open, so every entry can be clicked on the same
        // instance.
        new TableShopDetail(RuntimeEnvironment.getApplication()).insertData(new ShopDetail("mob_1", "Sweet Shop",
                "Fresh", "Ravi", "9876543210", "Main road", "Come again", "0"));
        VendorHome home = Robolectric.buildActivity(VendorHome.class).setup().get();
        assertEquals(Aboutapp.class.getName(), open(home, R.id.tv_vaboutapp).getComponent().getClassName());
        assertEquals(Contactus.class.getName(), open(home, R.id.tv_vcontactus).getComponent().getClassName());
        assertEquals(ExportCSV.class.getName(), open(home, R.id.tv_vexportascsv).getComponent().getClassName());
        assertEquals(ChangeLanguage.class.getName(), open(home, R.id.tv_vlanguagechange).getComponent().getClassName());
        assertEquals(ShowFeedDate.class.getName(), open(home, R.id.tv_vshowfeedback).getComponent().getClassName());
        // These three entries require the owner's number first. Each opens ConfirmMobileNo, and
        // the callfor extra names the screen to open once the number matches, for example "reset"
        // for the reset entry.
        int[] confirmed = {R.id.tv_veditquestion, R.id.tv_vresetfeedbackdata, R.id.tv_vupdatedetails};
        String[] callfor = {"editquestion", "reset", "updatedetail"};
        for (int i = 0; i < confirmed.length; i++) {
            Intent intent = open(home, confirmed[i]);
            assertEquals(ConfirmMobileNo.class.getName(), intent.getComponent().getClassName());
            assertEquals(callfor[i], intent.getStringExtra("callfor"));
        }

        // Back explicitly starts MainActivity and finishes the menu.
        home.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutAppAndContactUsShowTheirTexts() {
        Aboutapp about = Robolectric.buildActivity(Aboutapp.class).setup().get();
        // Both screens use the view id tv_info, each filled from its own string resource.
        assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.tv_info)).getText().toString());
        Contactus contact = Robolectric.buildActivity(Contactus.class).setup().get();
        assertEquals(contact.getString(R.string.contact_text), ((TextView) contact.findViewById(R.id.tv_info)).getText().toString());
    }
}
