/*
 * Hosts the question stage: it shows the shop header, counts the valid questions and either places
 * the first single-question fragment inside llsinglequestion or, when there are none, replaces the
 * whole container with FeedBackRecommendation. Only index 0 is shown from here. Each
 * FeedBackQuestionsSingle then swaps in the next one through this fragment's child manager and,
 * after the last, leaves through this fragment's own manager.
 */
package agrawal.trial.yourfeedback.customersupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.table.TableQuestion;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FeedBackQuestions extends Fragment {
    private static final String TAG = "Feedback2";

    TextView tv_shopname,tv_tagline,tv_motivationline;
    LinearLayout llsinglequestion;

    TableQuestion tableQuestion;
    TableShopDetail tableShopDetail;

    /**
     * Index passed to the first question; it stays 0 here because advancing happens inside
     * FeedBackQuestionsSingle.
     */
    int currentquestion = 0;
    /**
     * Used only to choose between showing questions and skipping straight to the recommendation
     * screen.
     */
    int totalquestion;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feed_question, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DroidHindi.ttf");
        tableShopDetail = new TableShopDetail(getActivity());
        ShopDetail shopDetail = tableShopDetail.returnData();

        tv_shopname = getActivity().findViewById(R.id.tv_shopname);
        tv_tagline = getActivity().findViewById(R.id.tv_tagline);
        tv_motivationline = getActivity().findViewById(R.id.tv_motivationline);
        llsinglequestion = getActivity().findViewById(R.id.llsinglequestion);
        tv_shopname.setTypeface(font);
        tv_tagline.setTypeface(font);
        tv_motivationline.setTypeface(font);
        tv_shopname.setText(shopDetail!=null?shopDetail.shop_name:"");
        tv_tagline.setText(shopDetail!=null?shopDetail.shop_tag_line:"");

        tableQuestion = new TableQuestion(getActivity());
        // FeedBackQuestionsSingle repeats this query and indexes into its result, so both rely on
        // it returning the same questions in the same order.
        List<Question> arrayList = tableQuestion.returnvalidquestion();
        totalquestion = arrayList.size();
        if(totalquestion>0)
        {
            showquestion(currentquestion);
        }
        else
        {
            // With no questions, the flow skips to the recommendation, without the fade animation
            // the other transitions use.
            Fragment fragment = new FeedBackRecommendation();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment).commit();
        }
    }

    /**
     * Loads question number count, zero-based, into llsinglequestion through the child fragment
     * manager, so the child's getParentFragment is this fragment and its own transactions stay
     * inside this layout.
     */
    public void showquestion(int count)
    {
        Fragment fragment = new FeedBackQuestionsSingle();
        Bundle args = new Bundle();
        args.putInt("count", count);
        fragment.setArguments(args);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
        fragmentTransaction.replace(R.id.llsinglequestion, fragment).setAllowOptimization(false).commit();
    }
}
