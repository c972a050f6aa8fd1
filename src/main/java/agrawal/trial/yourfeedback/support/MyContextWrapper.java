/*
 * Builds a context whose resources resolve in a given language code. The activities wrap their
 * base context with it in attachBaseContext.
 */
package agrawal.trial.yourfeedback.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/** Gives a context whose resources resolve in the chosen language ("en" or "hi"). */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        // The configuration is a copy, so setting the locale leaves the incoming context's own
        // configuration unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        // createConfigurationContext gives new resources built for that locale; the wrapper only
        // carries them.
        return new MyContextWrapper(context.createConfigurationContext(configuration));
    }
}
