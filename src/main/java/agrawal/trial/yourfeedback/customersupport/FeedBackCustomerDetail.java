/*
 * Collects a customer's name, email and contact number at the start of a feedback session, under
 * the shop's name and tagline. After the layout is inflated, onActivityCreated loads the shop
 * record, styles the views with an asset font and wires up the proceed button. On proceed, a new
 * customer row is stored under a generated id. That id is saved through Utility.settempcid so
 * later screens can attach ratings and the final recommendation to it, and the container is then
 * handed to FeedBackQuestions.
 */
package agrawal.trial.yourfeedback.customersupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.CustomerDetail;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FeedBackCustomerDetail extends Fragment {

    private static final String TAG = "Feedback";

    TextView tv_shopname,tv_tagline;
    EditText etcustomer_name,etcustomer_email,etcustomer_contact;
    Button bproceed;

    TableCustomerDetail tableCustomerDetail;
    TableShopDetail tableShopDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_feed_customer_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DroidHindi.ttf");

        tableCustomerDetail = new TableCustomerDetail(getActivity());
        tableShopDetail = new TableShopDetail(getActivity());
        // returnData may give null when no shop is stored; the two header lines below then show
        // empty text.
        ShopDetail shopDetail = tableShopDetail.returnData();

        // Views are looked up through the activity, not the inflated view, so these ids must
        // resolve in the activity's current view hierarchy.
        etcustomer_name = getActivity().findViewById(R.id.etcustomer_name);
        etcustomer_email = getActivity().findViewById(R.id.etcustomer_email);
        etcustomer_contact = getActivity().findViewById(R.id.etcustomer_contact);
        tv_shopname = getActivity().findViewById(R.id.tv_shopname);
        tv_tagline =getActivity().findViewById(R.id.tv_tagline);
        bproceed = getActivity().findViewById(R.id.bproceed);

        etcustomer_name.setTypeface(font);
        etcustomer_email.setTypeface(font);
        etcustomer_contact.setTypeface(font);
        tv_shopname.setTypeface(font);
        tv_tagline.setTypeface(font);
        bproceed.setTypeface(font);

        tv_shopname.setText(shopDetail!=null?shopDetail.shop_name:"");
        tv_tagline.setText(shopDetail!=null?shopDetail.shop_tag_line:"");

        bproceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is built before validation and is only used if the name passes; with
                // currentTimeMillis 1234 it becomes "mob_1234".
                String customerid = "mob_" + System.currentTimeMillis();
                // Only the trimmed name goes to Utility.checkinput; email and contact are stored
                // as typed (trimmed), so they may be empty.
                if (Utility.checkinput(etcustomer_name.getText().toString().trim(),etcustomer_name))
                {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String formattedDate = df.format(c.getTime());
                    tableCustomerDetail.insertData(new CustomerDetail(customerid,etcustomer_name.getText().toString().trim(),etcustomer_email.getText().toString().trim(),etcustomer_contact.getText().toString().trim(),"","","",formattedDate,"0"));
                    // Must run before the transaction, because FeedBackQuestionsSingle and
                    // FeedBackRecommendation read this id back with Utility.gettempcid.
                    Utility.settempcid(getActivity(),customerid);
                    Fragment fragment = new FeedBackQuestions();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
                    // Replacing container takes this form off screen; disallowing optimization
                    // keeps the transaction's operations and fade animations from being reordered
                    // or merged.
                    fragmentTransaction.replace(R.id.container, fragment).setAllowOptimization(false).commit();
                }
            }
        });
    }
}
