/*
 * Starts each of the thirteen listed screens in turn under Robolectric, after saving one shop row
 * and with the same two extras, and checks that no screen closes itself during setup.
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.table.TableShopDetail;
import agrawal.trial.yourfeedback.vendorsupport.Aboutapp;
import agrawal.trial.yourfeedback.vendorsupport.ChangeLanguage;
import agrawal.trial.yourfeedback.vendorsupport.ConfirmMobileNo;
import agrawal.trial.yourfeedback.vendorsupport.Contactus;
import agrawal.trial.yourfeedback.vendorsupport.EditQuestion;
import agrawal.trial.yourfeedback.vendorsupport.ExportCSV;
import agrawal.trial.yourfeedback.vendorsupport.RegisterDetail;
import agrawal.trial.yourfeedback.vendorsupport.ShowFeedDate;
import agrawal.trial.yourfeedback.vendorsupport.ShowFeedPerson;
import agrawal.trial.yourfeedback.vendorsupport.Splash;
import agrawal.trial.yourfeedback.vendorsupport.UpdateDetail;
import agrawal.trial.yourfeedback.vendorsupport.VendorHome;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/** Every screen of the manifest starts, with its layout, font and strings, without an exception. */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {

    @Test
    public void everyScreenStarts() {
        // A saved shop row is needed because VendorHome finishes itself and sends the owner to
        // RegisterDetail when no row exists, which would fail the check below.
        new TableShopDetail(RuntimeEnvironment.getApplication()).insertData(new ShopDetail("mob_1", "Sweet Shop",
                "Fresh", "Ravi", "9876543210", "Main road", "Come again", "0"));
        Class<?>[] screens = {Splash.class, MainActivity.class, ChangeLanguage.class, VendorHome.class, RegisterDetail.class,
                ConfirmMobileNo.class, UpdateDetail.class, EditQuestion.class, ShowFeedDate.class, ShowFeedPerson.class,
                ExportCSV.class, Aboutapp.class, Contactus.class};
        for (Class<?> screen : screens) {
            // Every screen gets both "callfor" and "date", so a screen that reads either one finds
            // a value, and no screen gets one set of extras while another gets a different set.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("callfor", "reset").putExtra("date", "2026-12-17");
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            // setup() runs create, start and resume, so a screen that redirects and finishes
            // during any of them fails here, and the class name in the message identifies which
            // one.
            assertFalse(screen.getName(), activity.isFinishing());
        }
    }
}
