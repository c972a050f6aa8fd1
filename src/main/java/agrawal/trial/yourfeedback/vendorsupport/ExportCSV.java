/*
 * Writes the customer records returned by TableCustomerDetail to a new CSV file named by timestamp
 * as soon as the screen opens, then shows the file path. Tapping the path opens the file in
 * another app. exportDB fills parallel lists with one entry per customer and builds a
 * question-to-rating map from that customer's feedback. It then writes a header and one row per
 * customer. openfile uses the file field that exportDB sets, so it must run after exportDB.
 */
package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.CustomerDetail;
import agrawal.trial.yourfeedback.model.FeedBack;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.support.CSVWriter;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableFeedBack;
import agrawal.trial.yourfeedback.table.TableQuestion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportCSV extends AppCompatActivity {
    private static final String TAG="About";
    /**
     * These lists are filled in the same loop, so index i in each one refers to the same customer;
     * the row loop depends on all of them having equal length.
     */
    ArrayList<String> arraycid=new ArrayList<>();
    ArrayList<String> arrayname=new ArrayList<>();
    ArrayList<String> arraymail=new ArrayList<>();
    ArrayList<String> arraycontact=new ArrayList<>();
    ArrayList<String> arrayrecommend=new ArrayList<>();
    ArrayList<String> arraystar=new ArrayList<>();
    ArrayList<String> arraycomment=new ArrayList<>();
    ArrayList<String> arraytimestamp=new ArrayList<>();
    ArrayList<Map<String,String>> arrayquestion=new ArrayList<>();
    LinearLayout llpath;
    TableFeedBack tableFeedBack;
    TableCustomerDetail tableCustomerDetail;
    TableQuestion tableQuestion;
    /**
     * exportDB assigns this before any writing, so it points at the intended file even when the
     * export fails.
     */
    File file;
    TextView tvfilepath;
    @Override
    protected void attachBaseContext(Context newBase) {
        Log.d(TAG, "attachBaseContext: "+Utility.gettempLanguagecode(newBase));
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_csv);
        tableCustomerDetail=new TableCustomerDetail(ExportCSV.this);
        tableFeedBack=new TableFeedBack(ExportCSV.this);
        tableQuestion=new TableQuestion(this);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");
        tvfilepath=findViewById(R.id.tvfilepath);
        llpath=findViewById(R.id.llpath);
        tvfilepath.setTypeface(typeface);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        exportDB();
        llpath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openfile();
            }
        });
    }
    public void openfile()
    {
        // FileProvider needs an authority declared for this app, and the grant flag gives the
        // receiving app read access to that content URI.
        Uri path = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        try {
            Intent csvIntent = new Intent(Intent.ACTION_VIEW);
            csvIntent.setDataAndType(path, "application/vnd.ms-excel");
            csvIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(csvIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Reader application is not installed in your device", Toast.LENGTH_LONG).show();
        }
    }
    private void exportDB() {


        // Output goes to a folder named after the app-name string in external storage. A failed
        // mkdirs is only logged, and any error it causes surfaces when the file is created or
        // opened.
        File sddir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));

        if (!sddir.exists()) {
            if (!sddir.mkdirs()) {
                Log.d(TAG, "exportDB: dir not created");
            }
        }
        // The name has one field per date-time unit down to seconds, so exports made in different
        // seconds get different file names.
        SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String formattedDate = df.format(Calendar.getInstance().getTime());
        file = new File(sddir, formattedDate+".csv");

        CSVWriter csvWrite = null;
        try {

            // createNewFile returns false when the file already exists; that case is only logged,
            // and FileWriter then overwrites the file.
            boolean newFile = file.createNewFile();
            if (!newFile) {
                Log.d(TAG, "exportDB: file not created");
            }




            // The path is shown before any data is written. If writing fails later, the catch below
            // replaces it with the export_failed message.
            tvfilepath.setText(file+"");

            csvWrite = new CSVWriter(new FileWriter(file));

            List<CustomerDetail> respondent=tableCustomerDetail.returnData();
            //load the data into ArrayLists
            for(CustomerDetail customerDetail:respondent)
            {
                arraycid.add(customerDetail.c_id);
                arrayname.add(customerDetail.c_name);
                arraymail.add(customerDetail.c_mail);
                arraycontact.add(customerDetail.c_contact);
                arrayrecommend.add(customerDetail.recommend);
                arraystar.add(customerDetail.star);
                arraycomment.add(customerDetail.comment);
                arraytimestamp.add(customerDetail.time_stamp);

                Map<String,String> stringMap=new HashMap<>();
                // Ratings are keyed by question text. Feedback whose question lookup returns null
                // is skipped, and when two feedbacks have questions with the same text, only the
                // later rating is kept.
                List<FeedBack> feedBacks=tableFeedBack.returnDataAccCID(customerDetail.c_id);
                for(FeedBack feedBack:feedBacks)
                {
                    Question question=tableQuestion.returnquestion(feedBack.q_id);
                    if(question!=null)
                    {
                        stringMap.put(question.question,feedBack.rating);
                    }
                }
                arrayquestion.add(stringMap);
            }

            // The nine header columns match the nine values written per row; the last column holds
            // all question ratings together.
            csvWrite.writeNext(new String[]{"Id","Customer name","MailId","Contact","Recommendation",
                    "Over all experience(out of 5)","Comment","TimeStamp","Question rating(out of 5)"
                    });

            for (int i = 0; i < arraycid.size(); i++) {

                // The last cell is the HashMap's string form, such as {Service=4, Speed=5} in no
                // fixed order, or {} when the customer has no matching feedback.
                csvWrite.writeNext(new String[]{arraycid.get(i),
                        arrayname.get(i),
                        arraymail.get(i),
                        arraycontact.get(i),
                        arrayrecommend.get(i),
                        arraystar.get(i),
                        arraycomment.get(i),
                        arraytimestamp.get(i),
                        String.valueOf(arrayquestion.get(i))
                        });
            }
            csvWrite.close();
        } catch (Exception e) {
            // Any failure while creating, reading or writing replaces the shown path with the
            // failure text and closes the writer if it was opened; an error from that close is
            // ignored.
            Log.e("MainActivity", e.getMessage(), e);
            tvfilepath.setText(R.string.export_failed);
            try {
                if (csvWrite != null) csvWrite.close();
            } catch (Exception ignored) {
            }
        }
    }
}
