/*
 * Vendor's main menu. onCreate loads the stored shop detail and, if none exists, sends the user to
 * RegisterDetail. The eight text entries are styled with a shared font and all route to one
 * onClick handler, which maps the tapped view to the activity to open. Three of the entries go
 * through ConfirmMobileNo, and the callfor extra tells it which action follows. Back press leads
 * to MainActivity.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class VendorHome extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = VendorHome.class.getName();

    TextView tv_vupdatedetails,tv_vaboutapp,tv_vcontactus,tv_vshowfeedback,tv_veditquestion,tv_vresetfeedbackdata,tv_vexportascsv,tv_vlanguagechange;

    TableShopDetail tableShopDetail;

    ShopDetail shopDetail;

    /**
     * Applies the language code from Utility.gettempLanguagecode to the base context before
     * onCreate loads any resources.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_home);

        Typeface Myfont = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tableShopDetail=new TableShopDetail(this);
        shopDetail=tableShopDetail.returnData();

        // Must run after shopDetail is loaded above; finish() does not return early from onCreate,
        // so the view setup below still runs even when redirecting.
        checkforadmindetail();

        tv_vaboutapp=findViewById(R.id.tv_vaboutapp);
        tv_vcontactus=findViewById(R.id.tv_vcontactus);
        tv_veditquestion=findViewById(R.id.tv_veditquestion);
        tv_vexportascsv=findViewById(R.id.tv_vexportascsv);
        tv_vlanguagechange=findViewById(R.id.tv_vlanguagechange);
        tv_vresetfeedbackdata=findViewById(R.id.tv_vresetfeedbackdata);
        tv_vshowfeedback=findViewById(R.id.tv_vshowfeedback);
        tv_vupdatedetails=findViewById(R.id.tv_vupdatedetails);

        tv_vaboutapp.setTypeface(Myfont);
        tv_vcontactus.setTypeface(Myfont);
        tv_veditquestion.setTypeface(Myfont);
        tv_vexportascsv.setTypeface(Myfont);
        tv_vlanguagechange.setTypeface(Myfont);
        tv_vresetfeedbackdata.setTypeface(Myfont);
        tv_vshowfeedback.setTypeface(Myfont);
        tv_vupdatedetails.setTypeface(Myfont);


        // The activity itself is the listener for all eight entries, so onClick tells them apart
        // by view id.
        tv_vaboutapp.setOnClickListener(this);
        tv_vcontactus.setOnClickListener(this);
        tv_veditquestion.setOnClickListener(this);
        tv_vexportascsv.setOnClickListener(this);
        tv_vlanguagechange.setOnClickListener(this);
        tv_vresetfeedbackdata.setOnClickListener(this);
        tv_vshowfeedback.setOnClickListener(this);
        tv_vupdatedetails.setOnClickListener(this);

    }

    /**
     * When no shop record is stored, opens RegisterDetail and closes this screen, so an
     * unregistered shop is taken to registration instead of the menu.
     */
    private void checkforadmindetail() {

        if(shopDetail==null){
            startActivity(new Intent(this,RegisterDetail.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Each case below assigns the target intent, and the single startActivity at the end
        // launches it.
        Intent intent = null;

        switch (v.getId()) {
            case R.id.tv_vaboutapp:
                intent=new Intent(VendorHome.this,Aboutapp.class);
                break;
            case R.id.tv_vcontactus:
                intent=new Intent(VendorHome.this,Contactus.class);
                break;
            case R.id.tv_veditquestion:
                // Edit question, reset and update detail all open ConfirmMobileNo; the callfor
                // value (editquestion, reset or updatedetail) is what tells it which action was
                // requested.
                intent=new Intent(VendorHome.this,ConfirmMobileNo.class);
                intent.putExtra("callfor","editquestion");
                break;
            case R.id.tv_vexportascsv:
                intent=new Intent(VendorHome.this,ExportCSV.class);
                break;
            case R.id.tv_vlanguagechange:
                intent=new Intent(VendorHome.this,ChangeLanguage.class);
                break;
            case R.id.tv_vresetfeedbackdata:
                intent=new Intent(VendorHome.this,ConfirmMobileNo.class);
                intent.putExtra("callfor","reset");
                break;
            case R.id.tv_vshowfeedback:
                intent=new Intent(VendorHome.this,ShowFeedDate.class);
                break;
            case R.id.tv_vupdatedetails:
                intent=new Intent(VendorHome.this,ConfirmMobileNo.class);
                intent.putExtra("callfor","updatedetail");
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    /**
     * Back goes to MainActivity and finishes this screen instead of popping the back stack.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(VendorHome.this, MainActivity.class));
        finish();
    }
}
