/*
 * Collects a shop's name, tagline, owner name, owner contact, address and an optional thank-you
 * message. It saves them as one ShopDetail row through TableShopDetail and then moves on to
 * VendorHome. The five required fields go through Utility.checkinput in order, and the save
 * happens only when all of them pass. A blank thank-you message is replaced by a fixed text, and
 * Back leads to MainActivity instead of the previous screen.
 */
package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.MainActivity;
import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class RegisterDetail extends AppCompatActivity {

    private static final String TAG = RegisterDetail.class.getName();
    Button bupdate;
    ShopDetail shopDetail;
    TableShopDetail tableShopDetail;
    EditText et_shopname, et_tagline, et_ownername, et_ownercontact, et_address, et_thankumsg;
    TextView tv_instruction;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap must happen here, before onCreate inflates any layout, so every resource this
        // activity loads comes through the context built from the code that
        // Utility.gettempLanguagecode returns.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_detail);

        // This one font, loaded from the app's assets, is applied below to the instruction text,
        // all six inputs and the button.
        Typeface f = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tableShopDetail = new TableShopDetail(this);
        tv_instruction = findViewById(R.id.tv_instruction);
        et_shopname = findViewById(R.id.et_shopname);
        et_tagline = findViewById(R.id.et_tagline);
        et_ownername = findViewById(R.id.et_ownername);
        et_ownercontact = findViewById(R.id.et_ownercontact);
        et_address = findViewById(R.id.et_address);
        et_thankumsg = findViewById(R.id.et_thankumsg);
        bupdate = findViewById(R.id.bupdate);

        tv_instruction.setTypeface(f);
        et_shopname.setTypeface(f);
        et_tagline.setTypeface(f);
        et_ownername.setTypeface(f);
        et_ownercontact.setTypeface(f);
        et_address.setTypeface(f);
        et_thankumsg.setTypeface(f);
        bupdate.setTypeface(f);

        bupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id is "mob_" followed by the current time in milliseconds, so saves made in
                // different milliseconds get different ids. It is built on every tap, even when a
                // check below fails.
                String id = "mob_" + System.currentTimeMillis();
                // The checks are nested, so they run in the order shop name, tagline, owner name,
                // contact, address, and the first one that returns false stops the save. The
                // thank-you message is never checked and may be left empty.
                if (Utility.checkinput(et_shopname.getText().toString().trim(), et_shopname)) {
                    if (Utility.checkinput(et_tagline.getText().toString().trim(), et_tagline)) {
                        if (Utility.checkinput(et_ownername.getText().toString().trim(), et_ownername)) {
                            if (Utility.checkinput(et_ownercontact.getText().toString().trim(), et_ownercontact)) {
                                if (Utility.checkinput(et_address.getText().toString().trim(), et_address)) {
                                    // Blank means empty after trimming, so a message made only of
                                    // spaces also takes the fixed text in the else branch.
                                    if (!et_thankumsg.getText().toString().trim().equalsIgnoreCase("")) {
                                        shopDetail = new ShopDetail(id, et_shopname.getText().toString().trim(), et_tagline.getText().toString().trim(), et_ownername.getText().toString().trim(), et_ownercontact.getText().toString().trim(), et_address.getText().toString().trim(), et_thankumsg.getText().toString().trim(), "0");
                                    } else {
                                        shopDetail = new ShopDetail(id, et_shopname.getText().toString().trim(), et_tagline.getText().toString().trim(), et_ownername.getText().toString().trim(), et_ownercontact.getText().toString().trim(), et_address.getText().toString().trim(), "Thank you For Coming and giving us the opportunity to serve you..)", "0");
                                    }

                                    // After the insert, VendorHome is started and this activity is
                                    // finished, so Back from VendorHome does not return to this
                                    // form.
                                    tableShopDetail.insertData(shopDetail);
                                    startActivity(new Intent(RegisterDetail.this, VendorHome.class));
                                    finish();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen, which discards whatever was
        // typed.
        startActivity(new Intent(RegisterDetail.this, MainActivity.class));
        finish();
    }
}
