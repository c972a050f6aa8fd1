/*
 * Gates vendor actions behind re-entering the shop owner's mobile number. onCreate reads the
 * stored shop detail and the "callfor" extra. When a shop exists, the confirm button checks the
 * typed number, then either asks to wipe all data or opens the update or question-editing screen.
 * When no shop is stored, it goes straight to UpdateDetail without asking. The back button returns
 * to VendorHome.
 */
package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.MainActivity;
import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class ConfirmMobileNo extends AppCompatActivity {
    private static final String TAG=ConfirmMobileNo.class.getName();
    EditText et_mobilephone;
    Button bconfirm;
    TextView tv_instruction;
    /**
     * Selects the action taken after a correct number and is set from the intent extra in
     * onCreate; any value other than reset or editquestion leads to UpdateDetail.
     */
    String callfor="";

    ShopDetail shopDetail;
    TableShopDetail tableShopDetail;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_mobile_no);
        callfor=getIntent().getExtras().getString("callfor");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        tableShopDetail=new TableShopDetail(ConfirmMobileNo.this);
        // The stored shop decides which flow runs here, and checkinput compares the typed number
        // against its owner_contact.
        shopDetail=  tableShopDetail.returnData();
        if(shopDetail!=null)
        {
            tv_instruction=findViewById(R.id.tv_instruction);
            et_mobilephone=findViewById(R.id.et_mobilephone);
            bconfirm=findViewById(R.id.bconfirm);


            tv_instruction.setTypeface(typeface);
            et_mobilephone.setTypeface(typeface);
            bconfirm.setTypeface(typeface);


            bconfirm.setOnClickListener(v -> {

                // Both checks must return true before the switch runs; checkinput below sets its
                // own error text on the field when it fails.
                if(Utility.checkinput(et_mobilephone.getText().toString().trim(),et_mobilephone))
                if(checkinput(et_mobilephone.getText().toString().trim(),et_mobilephone))
                {
                    switch (callfor)
                    {
                        case "reset":
                            // Reset does not leave the screen straight away; the dialog decides
                            // whether anything is deleted.
                            confirmanddelete(ConfirmMobileNo.this);
                            break;
                        case "updatedetail":
                            startActivity(new Intent(ConfirmMobileNo.this, UpdateDetail.class));
                            finish();
                            break;
                        case "editquestion":
                            startActivity(new Intent(ConfirmMobileNo.this, EditQuestion.class));
                            finish();
                            break;
                        default:
                            startActivity(new Intent(ConfirmMobileNo.this, UpdateDetail.class));
                            finish();
                            break;
                    }
                }
            });


        }
        else
        {
            startActivity(new Intent(ConfirmMobileNo.this,UpdateDetail.class));
        }
    }
    /**
     * Only the positive button deletes data and moves to MainActivity; the negative button just
     * closes the dialog and leaves the user on this screen.
     */
    private void confirmanddelete(final Context context)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("Are you sure ?");
        builder.setMessage("It will delete all your profile,feedback and question made by you..");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Utility.clearfeedback(context); // deleting all the feedback,question,shopdetail.
                dialogInterface.dismiss();
                startActivity(new Intent(ConfirmMobileNo.this,MainActivity.class));
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }
    /**
     * Returns true only for a 10-character trimmed input that matches the stored owner contact,
     * ignoring case. For example, " 0123456789 " trims to 10 characters and passes only if
     * owner_contact is "0123456789". With no stored shop the comparison is against an empty
     * string, so any 10-character input fails with "Wrong mobile no".
     */
    public boolean checkinput(String trim, EditText et)
    {
        if(trim.length()!=10)
        {
            et.setError("Mobile no should be 10 character long");
            return false;
        }
        else
        {
            if(et.getText().toString().trim().equalsIgnoreCase(shopDetail!=null?shopDetail.owner_contact: ""))
                return true;
            else
            {
                et.setError("Wrong mobile no");
                return false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to VendorHome rather than the previous screen, and finish() keeps this check
        // off the back stack.
        startActivity(new Intent(ConfirmMobileNo.this,VendorHome.class));
        finish();
    }
}
