/*
 * Shows a language picker with Hindi and English buttons drawn in a Hindi-capable asset font.
 * Choosing either button stores the chosen code through Utility and marks that a language has been
 * picked. It then restarts MainActivity so the new code takes effect when that activity attaches
 * its context.
 */
package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.MainActivity;
import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ChangeLanguage extends AppCompatActivity {

    Button benglish,bhindi;
    TextView tvhindi;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before onCreate inflates the layout, makes resources
        // resolve in the stored language; the code is read from newBase because this activity's
        // own context is not attached until super runs.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        bhindi=findViewById(R.id.bhindi);
        benglish=findViewById(R.id.benglish);
        tvhindi=findViewById(R.id.tvhindi);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");
        bhindi.setTypeface(typeface);
        benglish.setTypeface(typeface);
        tvhindi.setTypeface(typeface);

        bhindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both handlers store the code before starting a fresh MainActivity, since only a
                // newly created activity runs attachBaseContext with the updated code; finish()
                // drops this picker from the back stack.
                Utility.settempLanguagecode(ChangeLanguage.this, "hi");
                Utility.setislanguage(ChangeLanguage.this,true);
                startActivity(new Intent(ChangeLanguage.this, MainActivity.class));
                finish();
            }
        });
        benglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.settempLanguagecode(ChangeLanguage.this, "en");
                Utility.setislanguage(ChangeLanguage.this,true);
                startActivity(new Intent(ChangeLanguage.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
