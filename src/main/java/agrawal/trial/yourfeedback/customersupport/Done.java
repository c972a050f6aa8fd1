/*
 * Last step of one customer's feedback. It reads the shop record from TableShopDetail and shows
 * its thank-you text in the font asset. A tap swaps this fragment in R.id.container for a new
 * FeedBackCustomerDetail, which begins the next customer. The views are found through the
 * activity, so this work waits until onActivityCreated.
 */
package agrawal.trial.yourfeedback.customersupport;

import agrawal.trial.yourfeedback.R;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * End of the feedback flow. It shows the shop's thank-you message; a tap starts the next
 * customer's FeedBackCustomerDetail.
 */
public class Done extends Fragment {

    TextView tv_thankumsg;
    TableShopDetail tableShopDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_done, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DroidHindi.ttf");
        tableShopDetail = new TableShopDetail(getActivity());
        // returnData can give null when no shop row exists; the message then falls back to ""
        // rather than failing on a null record.
        ShopDetail shopDetail = tableShopDetail.returnData();

        // The lookup goes through the activity's view tree, which already holds this fragment's
        // inflated layout at this point.
        tv_thankumsg = getActivity().findViewById(R.id.tv_thankumsg);
        tv_thankumsg.setTypeface(font);
        tv_thankumsg.setText(shopDetail != null ? shopDetail.owner_thankyou_message : "");

        tv_thankumsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FeedBackCustomerDetail();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                // Replace removes this fragment, so the back stack keeps no finished feedback; the
                // fade pair animates the swap.
                fragmentTransaction.replace(R.id.container, fragment).setAllowOptimization(false).commit();
            }
        });
    }
}
