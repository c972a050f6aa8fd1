/*
 * Starts Splash with the launcher's main action and category while the storage permission is
 * granted. It advances the main looper by 2100 ms and prints the short name of the screen Splash
 * opens. It then checks that this screen is ChangeLanguage.
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.vendorsupport.Splash;

import android.Manifest;
import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The launcher's part: starts Splash as the launcher does and prints the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheNextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setClass keeps the action and category but sets the component to Splash, so the intent
        // matches one built by the launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Splash.class);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // 2100 ms is enough for Splash's delayed step to open the next screen.
        idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened " + next.getComponent().getShortClassName());
        // No language has been chosen in a fresh application, so the next screen is
        // ChangeLanguage.
        assertEquals("agrawal.trial.yourfeedback.vendorsupport.ChangeLanguage", next.getComponent().getClassName());
    }
}
