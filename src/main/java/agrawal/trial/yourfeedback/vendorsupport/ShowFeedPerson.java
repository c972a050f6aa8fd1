/*
 * Shows every customer entry that TableCustomerDetail.returnDatatimestamp returns for the date in
 * the "date" extra. Each row shows contact details, a smile rating, a comment and one rating bar
 * per answered question. onCreate fills nine parallel lists, one entry per customer. For each
 * customer it also builds a map from question text to rating by looking up every FeedBack row of
 * that customer in TableQuestion. The inner adapter reads all nine lists at the same position and
 * rebuilds the question views each time a row is drawn.
 */
package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.CustomerDetail;
import agrawal.trial.yourfeedback.model.FeedBack;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableFeedBack;
import agrawal.trial.yourfeedback.table.TableQuestion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hsalf.smilerating.SmileRating;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShowFeedPerson extends AppCompatActivity {
    TableCustomerDetail tableCustomerDetail;
    TableFeedBack tableFeedBack;
    TableQuestion tableQuestion;
    ListView lv;
    /**
     * These nine lists are parallel: index i in each describes the same customer, and the adapter
     * is handed these same list objects.
     */
    ArrayList<String> arraycid = new ArrayList<>();
    ArrayList<String> arrayname = new ArrayList<>();
    ArrayList<String> arraymail = new ArrayList<>();
    ArrayList<String> arraycontact = new ArrayList<>();
    ArrayList<String> arrayrecommend = new ArrayList<>();
    ArrayList<String> arraystar = new ArrayList<>();
    ArrayList<String> arraycomment = new ArrayList<>();
    ArrayList<String> arraytimestamp = new ArrayList<>();
    ArrayList<Map<String, String>> arrayquestion = new ArrayList<>();
    private String TAG = ShowFeedPerson.class.getSimpleName();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_feed);

        lv = findViewById(R.id.list);
        tableCustomerDetail = new TableCustomerDetail(this);
        tableFeedBack = new TableFeedBack(this);
        tableQuestion = new TableQuestion(this);

        // Without extras there is no date to query, so only a toast is shown and no adapter is
        // set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String date = bundle.getString("date");
            List<CustomerDetail> singledateData = tableCustomerDetail.returnDatatimestamp(date);
            for (CustomerDetail customerDetail : singledateData) {
                arraycid.add(customerDetail.c_id);
                arrayname.add(customerDetail.c_name);
                arraymail.add(customerDetail.c_mail);
                arraycontact.add(customerDetail.c_contact);
                arrayrecommend.add(customerDetail.recommend);
                arraystar.add(customerDetail.star);
                arraycomment.add(customerDetail.comment);
                arraytimestamp.add(customerDetail.time_stamp);

                // A HashMap keeps no order, so questions may appear in any order. If two feedback
                // rows resolve to the same question text, only the rating put last is kept.
                Map<String, String> hashMap = new HashMap<>();
                List<FeedBack> feedbackcid = tableFeedBack.returnDataAccCID(customerDetail.c_id);
                for (FeedBack feedBack : feedbackcid) {
                    // Feedback whose question id gives null is skipped, so a customer can end up
                    // with fewer questions than feedback rows, or with an empty map.
                    Question question = tableQuestion.returnquestion(feedBack.q_id);
                    if (question != null) {
                        hashMap.put(question.question, feedBack.rating);
                    }
                }
                // The map is added even when empty, which keeps arrayquestion the same length as
                // the other lists.
                arrayquestion.add(hashMap);
            }

            ShowFeedPersonAdapter showFeedPersonAdapter = new ShowFeedPersonAdapter(ShowFeedPerson.this, arraycid, arrayname, arraymail, arraycontact, arrayrecommend, arraystar, arraycomment, arraytimestamp, arrayquestion);
            lv.setAdapter(showFeedPersonAdapter);
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private class ShowFeedPersonAdapter extends ArrayAdapter<String> {
        Context context;
        /**
         * These empty starting lists are replaced in the constructor, so the fields end up
         * pointing at the activity's own lists.
         */
        ArrayList<String> arraycid = new ArrayList<>();
        ArrayList<String> arrayname = new ArrayList<>();
        ArrayList<String> arraymail = new ArrayList<>();
        ArrayList<String> arraycontact = new ArrayList<>();
        ArrayList<String> arrayrecommend = new ArrayList<>();
        ArrayList<String> arraystar = new ArrayList<>();
        ArrayList<String> arraycomment = new ArrayList<>();
        ArrayList<String> arraytimestamp = new ArrayList<>();
        ArrayList<Map<String, String>> arrayquestion = new ArrayList<>();


        ShowFeedPersonAdapter(Context context, ArrayList<String> arraycid, ArrayList<String> arrayname, ArrayList<String> arraymail, ArrayList<String> arraycontact, ArrayList<String> arrayrecommend, ArrayList<String> arraystar, ArrayList<String> arraycomment, ArrayList<String> arraytimestamp, ArrayList<Map<String, String>> arrayquestion) {
            // arraycid sets the row count, and every other list is read at the same position.
            super(context, R.layout.single_row_show_name, arraycid);
            this.context = context;
            this.arraycid = arraycid;
            this.arrayname = arrayname;
            this.arraymail = arraymail;
            this.arraycontact = arraycontact;
            this.arrayrecommend = arrayrecommend;
            this.arraystar = arraystar;
            this.arraycomment = arraycomment;
            this.arraytimestamp = arraytimestamp;
            this.arrayquestion = arrayquestion;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.single_row_show_name, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            holder.tvcid.setText(arraycid.get(position));
            holder.tvname.setText(arrayname.get(position));
            holder.tvmail.setText(arraymail.get(position));
            holder.tvcontact.setText(arraycontact.get(position));
            holder.tvrecommend.setText(arrayrecommend.get(position));

            // An empty star value hides the smile rating. Otherwise the stored number is shifted
            // down by one before it is selected, so a stored 3 selects smile index 2.
            if (!arraystar.get(position).equalsIgnoreCase("")) {
                holder.sr_report.setVisibility(View.VISIBLE);
                holder.sr_report.setSelectedSmile(Integer.parseInt(arraystar.get(position)) - 1);
            } else {
                holder.sr_report.setVisibility(View.GONE);
            }


            holder.tvcomments.setText(arraycomment.get(position));
            // The timestamp is shown as day/short month/year, or as NA if it does not parse as
            // yyyy-MM-dd HH:mm.
            holder.tvtimestamp.setText(dategetDateFormate(arraytimestamp.get(position)));

            Map<String, String> temp = arrayquestion.get(position);
            Iterator<String> iterator = temp.keySet().iterator();
            // A recycled row view still holds the question views of the row it last showed, so
            // those views are cleared before this row's questions are added.
            holder.llquestion.removeAllViews();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = temp.get(key);
                // Each question adds two views: its text in black, then a read-only five-star bar.
                TextView tv = new TextView(ShowFeedPerson.this);
                tv.setText(key);
                tv.setTextColor(getResources().getColor(R.color.black));
                holder.llquestion.addView(tv);
                RatingBar ratingBar = new RatingBar(ShowFeedPerson.this);
                ratingBar.setIsIndicator(true);
                // A step of 0.1 lets a fractional rating show as partly filled, so "3.5" fills
                // three and a half stars. The rating text must parse as a float.
                ratingBar.setStepSize(0.1f);
                ratingBar.setNumStars(5);
                ratingBar.setRating(Float.parseFloat(value));
                holder.llquestion.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return convertView;
        }

        class MyViewHolder {
            TextView tvcid, tvname, tvmail, tvcontact, tvrecommend;
            SmileRating sr_report;
            TextView tvcomments, tvtimestamp;
            LinearLayout llquestion;

            MyViewHolder(View convertView) {
                tvcid = convertView.findViewById(R.id.tvcid);
                tvname = convertView.findViewById(R.id.tvname);
                tvmail = convertView.findViewById(R.id.tvmail);
                tvcontact = convertView.findViewById(R.id.tvcontact);
                tvrecommend = convertView.findViewById(R.id.tvrecommend);
                sr_report = convertView.findViewById(R.id.sr_report);
                tvcomments = convertView.findViewById(R.id.tvcomments);
                tvtimestamp = convertView.findViewById(R.id.tvtimestamp);
                llquestion = convertView.findViewById(R.id.llquestion);
            }
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm and reformats it as dd/MMM/yyyy, using slashes where the date list
     * uses hyphens. Any parse failure returns NA.
     */
    private String dategetDateFormate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date testDate = null;
        String newFormat = "NA";
        try {
            testDate = simpleDateFormat.parse(date);
            SimpleDateFormat month_date = new SimpleDateFormat("dd/MMM/yyyy");
            newFormat = month_date.format(testDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newFormat;
    }
}
