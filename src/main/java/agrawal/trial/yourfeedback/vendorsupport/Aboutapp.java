/*
 * Shows one string resource in a TextView, in the font asset and the saved language, under an
 * action bar with an up arrow. The resource id comes from the text field, which a subclass such as
 * Contactus changes in its constructor before onCreate reads it.
 */
package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Information screen from the vendor menu: what the app does. Contactus shows its own text the
 * same way.
 */
public class Aboutapp extends AppCompatActivity {

    TextView tv_info;
    /**
     * Field initializers run before a subclass constructor body, so a subclass's assignment
     * replaces this default.
     */
    int text = R.string.about_text;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");
        tv_info = findViewById(R.id.tv_info);
        tv_info.setTypeface(typeface);
        tv_info.setText(text);
    }
}
