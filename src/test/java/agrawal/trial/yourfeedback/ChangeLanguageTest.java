/*
 * Robolectric check of the language switch. Tapping the Hindi button on ChangeLanguage must save
 * "hi" and the picked flag, finish that screen and start MainActivity. MainActivity's wrapped
 * context then shows the proceed button in Hindi.
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.vendorsupport.ChangeLanguage;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the chosen language is saved and the screens opened after it show its strings. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {

    @Test
    public void hindiIsSavedAndTheNextScreenShowsHindi() {
        Application app = RuntimeEnvironment.getApplication();
        ChangeLanguage changeLanguage = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        // Baseline: before the switch the application context still resolves the default English
        // string.
        assertEquals("Proceed", app.getString(R.string.proceed));

        changeLanguage.findViewById(R.id.bhindi).performClick();
        assertEquals("hi", Utility.gettempLanguagecode(app));
        assertTrue(Utility.getislanguage(app));
        assertTrue(changeLanguage.isFinishing());
        Intent next = shadowOf(changeLanguage).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity from the captured intent runs its attachBaseContext after the
        // preference change, which is what makes the Hindi text appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("आगे बढ़ें", ((Button) main.findViewById(R.id.bproceed)).getText().toString());
    }
}
