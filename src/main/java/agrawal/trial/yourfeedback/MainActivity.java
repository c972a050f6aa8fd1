/*
 * Entry screen of the customer flow. It applies the saved language to its context, puts
 * FeedBackCustomerDetail into R.id.container on a fresh start, and opens VendorHome from its menu.
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.customersupport.FeedBackCustomerDetail;
import agrawal.trial.yourfeedback.support.MyContextWrapper;
import agrawal.trial.yourfeedback.support.Utility;
import agrawal.trial.yourfeedback.vendorsupport.VendorHome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the customer feedback flow in the container, starting with FeedBackCustomerDetail. Its
 * menu item opens the vendor menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource this activity loads, its
        // layout included, uses the code from Utility ("en" when none is saved).
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Utility.gettempLanguagecode(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment already in the container, such
        // as Done; replacing it again would throw the customer back to the first step.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new FeedBackCustomerDetail()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the vendor action is handled; any other item, such as the up arrow, goes on to the
        // superclass.
        if (item.getItemId() == R.id.action_vendor) {
            startActivity(new Intent(MainActivity.this, VendorHome.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
