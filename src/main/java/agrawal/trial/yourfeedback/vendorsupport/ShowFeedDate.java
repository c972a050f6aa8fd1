/*
 * Lists each row that TableCustomerDetail.returncount gives, a timestamp together with a person
 * count, and opens ShowFeedPerson for the tapped row. onCreate reads the cursor into two parallel
 * lists, taking column 1 as the timestamp text and column 0 as the count, and hands both lists to
 * an inner adapter. The adapter shows each timestamp as dd-MMM-yyyy. On a tap it sends the same
 * value cut to yyyy-MM-dd in the "date" extra.
 */
package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShowFeedDate extends AppCompatActivity {

    TableCustomerDetail tableCustomerDetail;
    ListView lv;
    ArrayList<String> total_person = new ArrayList<>();
    ArrayList<String> time_date = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_feed);

        lv = findViewById(R.id.list);
        tableCustomerDetail = new TableCustomerDetail(getBaseContext());
        // The table is opened before the query and closed only after the cursor has been read and
        // closed.
        tableCustomerDetail.open();
        Cursor cursor = tableCustomerDetail.returncount();
        // moveToFirst returns false on an empty result, which leaves both lists empty and the list
        // view blank.
        if (cursor.moveToFirst()) {
            do {
                // Both lists get one entry per cursor row in the same pass, so index i in each
                // refers to the same row; the adapter relies on that.
                time_date.add(cursor.getString(1));
                total_person.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        tableCustomerDetail.close();
        ShowFeedDateAdapter showFeedDateAdapter = new ShowFeedDateAdapter(getBaseContext(), time_date, total_person);
        try {
            lv.setAdapter(showFeedDateAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ShowFeedDateAdapter extends ArrayAdapter<String> {
        Context context;
        ArrayList<String> Time_date;
        ArrayList<String> No_person;

        ShowFeedDateAdapter(Context context, ArrayList<String> time_date, ArrayList<String> no_person) {
            // Only time_date is passed to ArrayAdapter, so its size sets the row count. No_person
            // is read at the same position and must be at least as long.
            super(context, R.layout.single_row_show_date, time_date);
            this.context = context;
            this.Time_date = time_date;
            this.No_person = no_person;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.single_row_show_date, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            // A timestamp that does not parse as yyyy-MM-dd HH:mm is shown as NA.
            holder.tvTime_date.setText(dategetDateFormate(Time_date.get(position)));
            holder.tvNo_person.setText(No_person.get(position) + " Person");

            // The listener is set again on every call because a recycled row view may arrive with
            // a listener bound to an earlier position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the timestamp fails to parse, the text NA is sent as the date.
                    String date = dateToSend(Time_date.get(position));
                    Intent intent = new Intent(ShowFeedDate.this, ShowFeedPerson.class);
                    Bundle b = new Bundle();
                    b.putString("date", date);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class MyViewHolder {
            TextView tvTime_date, tvNo_person;

            MyViewHolder(View convertView) {
                tvTime_date = convertView.findViewById(R.id.tv_date);
                tvNo_person = convertView.findViewById(R.id.tv_avg_person);
            }
        }
    }

    //date format
    private String dategetDateFormate(String date) {
        // Parses the stored text as yyyy-MM-dd HH:mm and reformats it as day, short month name and
        // four-digit year joined by hyphens. On a ParseException the preset NA is returned. The
        // month name follows the JVM default locale because no locale is passed to
        // SimpleDateFormat.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date testDate = null;
        String newFormat = "NA";
        try {
            testDate = simpleDateFormat.parse(date);
            SimpleDateFormat month_date = new SimpleDateFormat("dd-MMM-yyyy");
            newFormat = month_date.format(testDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newFormat;
    }

    private String dateToSend(String date) {
        // Uses the same parse as dategetDateFormate but keeps only yyyy-MM-dd, dropping hour and
        // minute, since that is the value ShowFeedPerson queries by.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date testDate = null;
        String newFormat = "NA";
        try {
            testDate = simpleDateFormat.parse(date);
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            newFormat = dt.format(testDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newFormat;
    }
}
