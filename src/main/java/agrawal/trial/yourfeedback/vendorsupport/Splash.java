/*
 * Runs at launch and first moves every row from the old customer, feedback and question tables
 * into the current ones. When TableShopDetail has no shop row, it copies the shop values held by
 * Utility into it. It also seeds three default questions when the question table is empty. While
 * the screen is shown, a handler fills a star bar in 0.1 steps; when the bar is full, the
 * storage-write permission is checked or requested. The app then goes to MainActivity if
 * Utility.getislanguage is true, otherwise to ChangeLanguage. The handler is created in onCreate,
 * ticks start in onResume and pending ticks are removed in onPause.
 */
package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.MainActivity;
import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.CustomerDetail;
import agrawal.trial.yourfeedback.model.CustomerDetailOld;
import agrawal.trial.yourfeedback.model.FeedBack;
import agrawal.trial.yourfeedback.model.FeedBackOld;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.model.QuestionOld;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableCustomerDetailOld;
import agrawal.trial.yourfeedback.table.TableFeedBack;
import agrawal.trial.yourfeedback.table.TableFeedBackOld;
import agrawal.trial.yourfeedback.table.TableQuestion;
import agrawal.trial.yourfeedback.table.TableQuestionOld;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class Splash extends Activity {

    TableQuestion tableQuestion;
    RatingBar splashrating;
    double count = 0;
    private Handler mHandler;
    /**
     * Request code that ties the request made in askForPermission to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int EXTERNAL_PERMISSION_CONSTANT = 102;

    /**
     * Each tick adds 0.1 and repeats every 40 ms, so about 50 ticks, roughly 2 seconds, fill the
     * five stars. The repost sits in finally, so the loop continues even if a tick throws. The tick
     * that brings count to 5 calls askForPermission once and posts no further tick.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                count = count + .1;
                splashrating.setRating((float) count);
                if (count >= 5) {
                    askForPermission(Splash.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, EXTERNAL_PERMISSION_CONSTANT);
                }
            } finally {
                if (count < 5) mHandler.postDelayed(mStatusChecker, 40);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        Log.d("ContentValues", "attachBaseContext: "+Utility.gettempLanguagecode(newBase));
        // The wrap must happen here, before onCreate, so the layout set later is inflated through
        // the wrapped context. The log line shows which code is used.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashrating = findViewById(R.id.splashrating);
        TableCustomerDetailOld tableCustomerDetailOld = new TableCustomerDetailOld(this);
        TableCustomerDetail tableCustomerDetail = new TableCustomerDetail(this);
        // Each old row is inserted into the new table and then deleted by id, one row at a time.
        // Rows left over after an interrupted run are picked up on the next launch, and a row that
        // has already been moved is not read again.
        List<CustomerDetailOld> customerDetailOlds = tableCustomerDetailOld.returnDataForMain();
        for (CustomerDetailOld customerDetailOld : customerDetailOlds) {
            tableCustomerDetail.insertData(new CustomerDetail(customerDetailOld.c_id, customerDetailOld.c_name, customerDetailOld.c_mail, customerDetailOld.c_contact, customerDetailOld.recommend, customerDetailOld.star, customerDetailOld.comment, customerDetailOld.time_stamp, "0"));
            tableCustomerDetailOld.deleteRow(customerDetailOld.c_id);
        }

        //for feedback
        TableFeedBackOld tableFeedBackOld = new TableFeedBackOld(this);
        TableFeedBack tableFeedBack = new TableFeedBack(this);
        // Feedback rows, and questions after them, move the same way, keyed by _id, with a
        // trailing "0" added to each new record.
        List<FeedBackOld> feedbackData = tableFeedBackOld.returnDataMainData();
        for (FeedBackOld feedBackOld : feedbackData) {
            tableFeedBack.insertData(new FeedBack(feedBackOld._id, feedBackOld.cid, feedBackOld.pid, feedBackOld.rating, "0"));
            tableFeedBackOld.deleteRow(feedBackOld._id);
        }

        //for question
        TableQuestionOld tableQuestionOld = new TableQuestionOld(this);
        TableQuestion tableQuestion = new TableQuestion(this);
        List<QuestionOld> questionOlds = tableQuestionOld.returnData();
        for (QuestionOld questionOld : questionOlds) {
            tableQuestion.insertData(new Question(questionOld._id, questionOld.question, questionOld.valid, "0"));
            tableQuestionOld.deleteRow(questionOld._id);
        }


        TableShopDetail tableShopDetail = new TableShopDetail(this);
        // Both conditions must hold: returnData gives null and a non-blank shop name is stored in
        // Utility. A blank stored name leaves the table untouched.
        if (tableShopDetail.returnData() == null && !Utility.getshopname(this).equalsIgnoreCase("")) {
            String id = "mob_" + System.currentTimeMillis();
            ShopDetail shopDetail = new ShopDetail(id, Utility.getshopname(this), Utility.gettagline(this), Utility.getownername(this), Utility.getownercontact(this), Utility.getowneraddress(this), Utility.getthankumsg(this), "0");
            // delete_all runs before the insert so the table ends up holding only this one row.
            tableShopDetail.delete_all();
            tableShopDetail.insertData(shopDetail);
        }


        //firsttime question insertion
        TableQuestion tableQuestion_default = new TableQuestion(this);

        List<Question> arrayquestion = tableQuestion_default.returnData();
        // Defaults are inserted only when returnData gives no questions at all. The ids default1
        // to default3 are fixed, and any later launch that finds questions skips this block.
        if (arrayquestion.size()<=0){
            tableQuestion_default.delete_all();
            tableQuestion_default.insertData(new Question("default1","Quality","1","1"));
            tableQuestion_default.insertData(new Question("default2","Variety","1","1"));
            tableQuestion_default.insertData(new Question("default3","Service ","1","1"));
        }

        // The handler must exist before onResume starts the first tick, because that tick's
        // finally block posts through it.
        mHandler = new Handler();
    }

    void startRepeatingTask() {
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Drops any pending tick so the bar does not advance or ask for permission while the
        // activity is paused.
        mHandler.removeCallbacks(mStatusChecker);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRepeatingTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ticks start here, and after each pause go on from the current count.
        startRepeatingTask();
    }

    private void askForPermission(Context context, String permission, Integer requestCode) {

        // When the permission is already granted, no dialog appears and the next screen opens at
        // once. Otherwise a request is sent and the next screen is chosen in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    permission)) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{permission},
                        requestCode);

            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{permission},
                        requestCode);
            }
        } else {
            // When getislanguage is true the app goes to MainActivity, otherwise to
            // ChangeLanguage. The splash is finished so Back does not return to it.
            if (Utility.getislanguage(this)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, ChangeLanguage.class));
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_PERMISSION_CONSTANT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Utility.getislanguage(this)) {
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        startActivity(new Intent(this, ChangeLanguage.class));
                    }
                } else {
                    Toast.makeText(this, "Permission denied..", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, Utility.getislanguage(this) ? MainActivity.class : ChangeLanguage.class));
                }
                finish();
                return;
            }

        }
    }

}
