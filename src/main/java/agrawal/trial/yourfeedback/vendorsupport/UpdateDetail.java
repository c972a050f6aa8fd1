/*
 * Lets the vendor edit the shop's stored details. onCreate loads the record from TableShopDetail
 * and pre-fills six text fields with it, and the update button validates the fields, rebuilds the
 * record and writes it back. The shopDetail field is shared by onCreate, filldetail and the click
 * handler, which reuses its owner_id when building the replacement. After a save, and also on back
 * press, control returns to VendorHome and this activity finishes.
 */
package agrawal.trial.yourfeedback.vendorsupport;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateDetail extends AppCompatActivity {
    private static final String TAG = UpdateDetail.class.getName();

    TextView tv_instruction;
    EditText et_shopname, et_tagline, et_ownername, et_ownercontact, et_address, et_thankumsg;
    Button bupdate;


    TableShopDetail tableShopDetail;
    ShopDetail shopDetail;

    /**
     * Wraps the base context using the language code from Utility.gettempLanguagecode before
     * onCreate runs, so the layout and strings loaded there come from the wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_detail);

        // Loaded from the app's assets each time the activity is created and applied to the
        // instruction label, all six fields and the button.
        Typeface Myfont = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tableShopDetail = new TableShopDetail(this);
        // May be null when no record is stored; only a non-null result is copied into the fields
        // below.
        shopDetail = tableShopDetail.returnData();

        tv_instruction = findViewById(R.id.tv_instruction);
        et_shopname = findViewById(R.id.et_shopname);
        et_tagline = findViewById(R.id.et_tagline);
        et_ownername = findViewById(R.id.et_ownername);
        et_ownercontact = findViewById(R.id.et_ownercontact);
        et_address = findViewById(R.id.et_address);
        et_thankumsg = findViewById(R.id.et_thankumsg);
        bupdate = findViewById(R.id.bupdate);

        tv_instruction.setTypeface(Myfont);
        et_shopname.setTypeface(Myfont);
        et_tagline.setTypeface(Myfont);
        et_ownername.setTypeface(Myfont);
        et_ownercontact.setTypeface(Myfont);
        et_address.setTypeface(Myfont);
        et_thankumsg.setTypeface(Myfont);
        bupdate.setTypeface(Myfont);

        if (shopDetail != null) {
            filldetail(et_shopname, et_tagline, et_ownername, et_ownercontact, et_address, et_thankumsg);
        }

        // The checks are nested, so fields are tested in order from shop name to address and the
        // first one that fails Utility.checkinput stops the save; the thank-you message is the
        // only field allowed to be blank.
        bupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //input checking
                if (Utility.checkinput(et_shopname.getText().toString().trim(), et_shopname)) {
                    if (Utility.checkinput(et_tagline.getText().toString().trim(), et_tagline)) {
                        if (Utility.checkinput(et_ownername.getText().toString().trim(), et_ownername)) {
                            if (Utility.checkinput(et_ownercontact.getText().toString().trim(), et_ownercontact)) {
                                if (Utility.checkinput(et_address.getText().toString().trim(), et_address)) {

                                    String defaultthankumsg = "Thank you For Coming and giving us the opportunity to serve you..)";

                                    // A blank thank-you message, including one of only spaces
                                    // because the text is trimmed, takes the else branch and saves
                                    // defaultthankumsg instead; otherwise both branches build,
                                    // save and navigate the same way.
                                    if (!et_thankumsg.getText().toString().trim().equalsIgnoreCase("")) {

                                        // A new ShopDetail replaces the loaded one, keeping the
                                        // owner_id of the record read in onCreate, with every
                                        // field trimmed and the last argument fixed to "0".
                                        shopDetail = new ShopDetail(shopDetail.owner_id, et_shopname.getText().toString().trim(), et_tagline.getText().toString().trim(),
                                                et_ownername.getText().toString().trim(), et_ownercontact.getText().toString().trim(), et_address.getText().toString().trim(),
                                                et_thankumsg.getText().toString().trim(), "0");

                                        tableShopDetail.updateData(shopDetail);

                                        Toast.makeText(UpdateDetail.this, getString(R.string.done), Toast.LENGTH_SHORT).show();

                                        // Starts a fresh VendorHome and finishes this activity, so
                                        // the edit form is removed from the back stack.
                                        startActivity(new Intent(UpdateDetail.this, VendorHome.class));
                                        finish();
                                    } else {
                                        shopDetail = new ShopDetail(shopDetail.owner_id, et_shopname.getText().toString().trim(), et_tagline.getText().toString().trim(),
                                                et_ownername.getText().toString().trim(), et_ownercontact.getText().toString().trim(), et_address.getText().toString().trim(),
                                                defaultthankumsg, "0");

                                        tableShopDetail.updateData(shopDetail);

                                        Toast.makeText(UpdateDetail.this, getString(R.string.done), Toast.LENGTH_SHORT).show();

                                        startActivity(new Intent(UpdateDetail.this, VendorHome.class));
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Copies each stored field into its matching EditText, falling back to empty text when
     * shopDetail is null, though onCreate only calls it with a loaded record.
     */
    void filldetail(EditText et_shopname, EditText et_tagline, EditText et_ownername, EditText et_ownercontact, EditText et_address, EditText et_thankumsg) {

        et_shopname.setText(shopDetail != null ? shopDetail.shop_name : "");
        et_tagline.setText(shopDetail != null ? shopDetail.shop_tag_line : "");
        et_ownername.setText(shopDetail != null ? shopDetail.owner_name : "");
        et_ownercontact.setText(shopDetail != null ? shopDetail.owner_contact : "");
        et_address.setText(shopDetail != null ? shopDetail.owner_address : "");
        et_thankumsg.setText(shopDetail != null ? shopDetail.owner_thankyou_message : "");
    }

    /**
     * Replaces normal back navigation with an explicit return to VendorHome, the same path taken
     * after a save.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(UpdateDetail.this, VendorHome.class));
        finish();
    }
}
