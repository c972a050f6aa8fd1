/*
 * Handles the final feedback step. The customer picks whether they would recommend the shop, gives
 * a smile rating and can add a comment. Submitting writes these onto the customer row created in
 * FeedBackCustomerDetail, found by the id from Utility.gettempcid, and then shows Done. The
 * fragment itself handles clicks on the yes and no tiles, storing the choice in recommend and
 * swapping their dark and light styles. onActivityCreated sets the initial state to yes and smile
 * 4, which must agree with the default of recommend.
 */
package agrawal.trial.yourfeedback.customersupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hsalf.smilerating.SmileRating;

/**
 * Its onClick serves only the yes/no tiles; the submit button gets its own anonymous listener.
 */
public class FeedBackRecommendation extends Fragment implements View.OnClickListener {

    private static final String TAG = "Recommend";
    TextView tv_shopname,tv_tagline,tv_motivationline,tv_recomend,tvyes,tvno;
    Button bsubmit;

    TableCustomerDetail tableCustomerDetail;
    TableShopDetail tableShopDetail;

    SmileRating smileRating;
    EditText etcomment;
    /**
     * Holds "yes" or "no" and is changed only by onClick; the default must match the tile
     * highlighted in onActivityCreated.
     */
    String recommend = "yes";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feed_recommendation, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DroidHindi.ttf");

        tableShopDetail = new TableShopDetail(getActivity());
        // May be null when no shop is stored; the header then shows empty text.
        ShopDetail shopDetail = tableShopDetail.returnData();
        tableCustomerDetail = new TableCustomerDetail(getActivity());

        // Views are found through the activity, so these ids must resolve in its current view
        // hierarchy.
        etcomment = getActivity().findViewById(R.id.etcomments);
        smileRating = getActivity().findViewById(R.id.smile_rating);
        bsubmit = getActivity().findViewById(R.id.bsubmit);
        tv_shopname = getActivity().findViewById(R.id.tv_shopname);
        tv_tagline = getActivity().findViewById(R.id.tv_tagline);
        tv_motivationline = getActivity().findViewById(R.id.tv_motivationline);
        tv_recomend = getActivity().findViewById(R.id.tv_recomend);
        tvyes = getActivity().findViewById(R.id.tvyes);
        tvno = getActivity().findViewById(R.id.tvno);
        tv_shopname.setTypeface(font);
        tv_tagline.setTypeface(font);
        tv_motivationline.setTypeface(font);
        etcomment.setTypeface(font);
        tv_recomend.setTypeface(font);
        tvyes.setTypeface(font);
        tvno.setTypeface(font);
        tv_shopname.setText(shopDetail!=null?shopDetail.shop_name:"");
        tv_tagline.setText(shopDetail!=null?shopDetail.shop_tag_line:"");

        tvyes.setOnClickListener(this);
        tvno.setOnClickListener(this);

        // Initial styling mirrors the tvyes case in onClick to match recommend's default; change
        // both together.
        tvyes.setBackgroundResource(R.drawable.rectangle_dark);
        tvno.setBackgroundResource(R.drawable.rectangle);
        tvyes.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        tvno.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        // Preselects smile 4 before the user touches the control.
        smileRating.setSelectedSmile(4);

        bsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the row keyed by the saved customer id with the recommend choice, the
                // smile rating as text and the trimmed comment, which may be empty.
                tableCustomerDetail.updateData(Utility.gettempcid(getActivity()), recommend, String.valueOf(smileRating.getRating()), etcomment.getText().toString().trim());
                Log.d(TAG, "run: Utility.gettempcid(getActivity()) "+Utility.gettempcid(getActivity()));
                Toast.makeText(getActivity(),"Thank you for FeedBack .. :)",Toast.LENGTH_SHORT).show();
                // Done replaces this screen in container, using the same fade animations as the
                // earlier steps.
                Fragment fragment = new Done();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
                fragmentTransaction.replace(R.id.container, fragment).setAllowOptimization(false).commit();
            }
        });
    }

    /**
     * Only the two tile ids are handled; any other view id leaves recommend and the styling
     * unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tvyes:
                // The selected tile becomes dark with white text and the other light with black
                // text.
                recommend = "yes";
                tvyes.setBackgroundResource(R.drawable.rectangle_dark);
                tvno.setBackgroundResource(R.drawable.rectangle);
                tvyes.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvno.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                break;
            case R.id.tvno:
                // This is the mirror image of the yes case.
                recommend = "no";
                tvyes.setBackgroundResource(R.drawable.rectangle);
                tvno.setBackgroundResource(R.drawable.rectangle_dark);
                tvyes.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                tvno.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
        }
    }
}
