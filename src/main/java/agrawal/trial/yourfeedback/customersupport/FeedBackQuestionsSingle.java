/*
 * Shows one survey question, chosen by the zero-based "count" argument, with a progress line of
 * count+1 over the total. Rating it stores a FeedBack row linking the customer id from
 * Utility.gettempcid to that question's id. It then either replaces itself with a fresh instance
 * for the next index in the same slot or, after the last question, replaces the whole container
 * with FeedBackRecommendation through the parent's manager. It assumes it is a child of
 * FeedBackQuestions and that returnvalidquestion yields the same list on every call.
 */
package agrawal.trial.yourfeedback.customersupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.FeedBack;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableFeedBack;
import agrawal.trial.yourfeedback.table.TableQuestion;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FeedBackQuestionsSingle extends Fragment {

    private static final String TAG = "Feedback2";
    TextView tv_question,tv_counttotal,tv_countdone;
    RatingBar rb_question;

    TableQuestion tableQuestion;
    TableFeedBack tableFeedBack;
    /**
     * Zero-based index into the question list, taken from the "count" argument.
     */
    int count = 0;
    /**
     * Parallel lists: the same index gives a question's id and its text.
     */
    ArrayList<String> arrayid,arrayquestion;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feed_question_single, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DroidHindi.ttf");

        tv_question = getActivity().findViewById(R.id.tv_question);
        rb_question = getActivity().findViewById(R.id.rb_question);
        tv_counttotal = getActivity().findViewById(R.id.tv_counttotal);
        tv_countdone = getActivity().findViewById(R.id.tv_countdone);
        tv_question.setTypeface(font);

        tableQuestion = new TableQuestion(getActivity());
        tableFeedBack = new TableFeedBack(getActivity());

        // Arguments must be set; FeedBackQuestions.showquestion and the listener below both put
        // "count" before committing.
        count = getArguments().getInt("count");
        arrayid = new ArrayList<>();
        arrayquestion = new ArrayList<>();
        List<Question> arrayList = tableQuestion.returnvalidquestion();
        for (Question question : arrayList) {
            arrayid.add(question.q_id);
            arrayquestion.add(question.question);
            Log.d(TAG, "makelist: "+arrayid+" "+arrayquestion);
        }
        // count stays below the list size because new instances are only created when count <
        // size, and the host only starts when size > 0.
        tv_question.setText(arrayquestion.get(count));
        // Shown one-based: count 0 with 5 questions reads 1 of 5.
        tv_countdone.setText(String.valueOf(count+1));
        tv_counttotal.setText(String.valueOf(arrayid.size()));
        rb_question.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                String feedback_id = "mob_" + System.currentTimeMillis();
                // The rating is stored as text, e.g. 3.5f becomes "3.5", against
                // arrayid.get(count), which must still be the current index at this point.
                tableFeedBack.insertData(new FeedBack(feedback_id, Utility.gettempcid(getActivity()),arrayid.get(count),String.valueOf(rating),"0"));
                Log.d(TAG, "onRatingChanged: "+rating);
                // From here count names the next question; with 3 questions, rating at count 2
                // makes it 3, which fails the check and ends the sequence.
                count++;
                if(count<arrayid.size()) {
                    Fragment fragment = new FeedBackQuestionsSingle();
                    Bundle args = new Bundle();
                    args.putInt("count", count);
                    fragment.setArguments(args);

                    // For a child fragment this is the parent's child manager, so the replacement
                    // lands in llsinglequestion inside FeedBackQuestions.
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
                    fragmentTransaction.replace(R.id.llsinglequestion, fragment).setAllowOptimization(false).commit();
                }
                else
                {
                    Fragment fragment = new FeedBackRecommendation();
                    // The parent's own manager holds container; replacing there removes
                    // FeedBackQuestions along with this child.
                    FragmentManager fragmentManager = getParentFragment().getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
                    fragmentTransaction.replace(R.id.container, fragment).setAllowOptimization(false).commit();
                }
            }
        });

    }
}
