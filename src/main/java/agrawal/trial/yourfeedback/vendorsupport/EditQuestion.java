/*
 * Lets the vendor switch stored questions between active and inactive and add new ones. makelist
 * loads the questions returned by TableQuestion into a row adapter. Tapping a row flips its valid
 * flag in memory and recolours it; nothing reaches the table until the save button writes each
 * adapter item back. Saving is refused unless at least one question is active. New questions are
 * inserted into the table from a dialog, and the list is then rebuilt.
 */
package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableQuestion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Acts as the click listener for both buttons, so onClick dispatches on the view id.
 */
public class EditQuestion extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG="EditQuestion";
    ListView lv_question;
    Button bsaveupdates,bcreatenewquestion;

    /**
     * Holds the Question objects that saving reads back; makelist replaces it each time it runs.
     */
    CustomEditQuestionCardAdapter custom_editQuestion_card_adapter;
    TableQuestion tableQuestion;
    @Override
    protected void attachBaseContext(Context newBase) {
        Log.d(TAG, "attachBaseContext: "+Utility.gettempLanguagecode(newBase));
        // The stored language code is applied before the layout is inflated, so the R.string texts
        // used on this screen appear in that language.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editquestion);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");
        tableQuestion=new TableQuestion(EditQuestion.this);

        lv_question=findViewById(R.id.lv_question);
        bsaveupdates=findViewById(R.id.bsaveupdates);
        bcreatenewquestion=findViewById(R.id.bcreatenewquestion);

        bsaveupdates.setTypeface(typeface);
        bcreatenewquestion.setTypeface(typeface);


        bsaveupdates.setOnClickListener(this);
        bcreatenewquestion.setOnClickListener(this);

        makelist();
    }

    /**
     * Builds a new adapter from the table's current rows. It must run after onCreate has created
     * tableQuestion, and again after any insert so the list shows the new question.
     */
    private void makelist() {

        custom_editQuestion_card_adapter=null;
        custom_editQuestion_card_adapter=new CustomEditQuestionCardAdapter(EditQuestion.this);

        List<Question> arrayquestion=tableQuestion.returnData();
        for (Question question: arrayquestion)
            custom_editQuestion_card_adapter.add(question);
        lv_question.setAdapter(custom_editQuestion_card_adapter);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.bcreatenewquestion:
                View newQuestionView = LayoutInflater.from(EditQuestion.this).inflate(R.layout.activity_editquestion_addnew,null);
                final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");

                final EditText et_newquestion=newQuestionView.findViewById(R.id.et_newquestion);
                et_newquestion.setTypeface(typeface);

                final AlertDialog.Builder builder=new AlertDialog.Builder(EditQuestion.this);
                builder.setTitle(getString(R.string.create_new_question));
                builder.setView(newQuestionView);
                builder.create();
                builder.setPositiveButton(getString(R.string.create), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The id is a fixed prefix followed by the current time in milliseconds,
                        // so questions created in separate taps get distinct ids.
                        String q_id="mob_"+System.currentTimeMillis();
                        // Blank or whitespace-only text inserts nothing and only shows the cancel
                        // toast.
                        if(et_newquestion.getText().toString().trim().length()>0)
                        {
                            tableQuestion.insertData(new Question(q_id,
                                    et_newquestion.getText().toString().trim(),"1","0"));


                            Toast.makeText(EditQuestion.this, getString(R.string.done), Toast.LENGTH_LONG).show();
                            dialogInterface.dismiss();
                            // Rebuilding reloads the table, so the new question appears in the
                            // list.
                            makelist();
                        }
                        else {
                            Toast.makeText(EditQuestion.this, getString(R.string.cancel), Toast.LENGTH_LONG).show();
                            dialogInterface.dismiss();
                        }
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        Toast.makeText(EditQuestion.this, getString(R.string.cancel), Toast.LENGTH_LONG).show();
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.bsaveupdates:

                //Atleast one question should be on.
                boolean onequestionactive=false;
                // The first pass only checks whether some item has valid equal to "1". Nothing is
                // written unless one does, so saving with every question inactive leaves the table
                // untouched.
                for(int i=0;i<custom_editQuestion_card_adapter.getCount();i++)
                {
                    Question editQuestionCard=custom_editQuestion_card_adapter.getItem(i);
                    if(editQuestionCard!=null)
                    if(editQuestionCard.valid.equalsIgnoreCase("1")) {
                        onequestionactive = true;
                    }
                }
                if(onequestionactive) {
                    // The second pass writes every adapter item, changed or not, through
                    // updateDataSecond, then leaves for VendorHome.
                    for (int i = 0; i < custom_editQuestion_card_adapter.getCount(); i++){
                        tableQuestion.updateDataSecond(custom_editQuestion_card_adapter.getItem(i));
                    }
                    Toast.makeText(this, getString(R.string.done), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(EditQuestion.this,VendorHome.class));
                    finish();
                }
                else
                {
                    Toast.makeText(this, getString(R.string.one_question_should_be_active), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {

        // Back leaves without saving, so this screen does not write any toggles made since the
        // last save.
        startActivity(new Intent(EditQuestion.this,VendorHome.class));
        finish();
    }
    /**
     * Binds each Question to a row showing its text and status, and makes tapping the row toggle
     * that question's valid field.
     */
    private class CustomEditQuestionCardAdapter extends ArrayAdapter<Question> {

        Context context;
        CustomEditQuestionCardAdapter(Context context)
        {
            super(context,0);
            this.context=context;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final Question editQuestionCard = getItem(position);
            // The ListView reuses rows, so each call sets every text, colour and click listener
            // below again to match the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_editquestion_single, parent, false);
            }



            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");
            final RelativeLayout llquestion=convertView.findViewById(R.id.llquestion);
            final TextView tv_question=convertView.findViewById(R.id.tv_question);
            final TextView tv_status=convertView.findViewById(R.id.tv_status);

            tv_question.setTypeface(typeface);
            tv_status.setTypeface(typeface);


            if (editQuestionCard != null)
            {
                tv_question.setText(editQuestionCard.question);

                updatelistitem(editQuestionCard.valid,llquestion,tv_status);
                // The listener captures this position's Question; because it is reassigned on
                // every bind, a reused row never toggles the item it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Flips between "1" and "0"; any value other than "1", in any case, counts
                        // as inactive and becomes "1".
                        if(editQuestionCard.valid.equalsIgnoreCase("1")) {
                            editQuestionCard.valid="0";
                        }
                        else
                            editQuestionCard.valid="1";
                        updatelistitem(editQuestionCard.valid,llquestion,tv_status);

                    }
                });



            }
            return convertView;
        }

        /**
         * A valid value equal to "1", ignoring case, shows green with the active text; any other
         * value shows red with the inactive text.
         */
        private void updatelistitem(String valid, RelativeLayout llquestion, TextView tv_status) {
            if(valid.equalsIgnoreCase("1"))
            {
                llquestion.setBackgroundColor(ContextCompat.getColor(context,R.color.green));
                tv_status.setText(getString(R.string.active));
            }
            else
            {
                llquestion.setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                tv_status.setText(getString(R.string.inactive));
            }
        }
    }
}
