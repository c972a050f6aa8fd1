/*
 * Static helpers over one private SharedPreferences file. It holds the language code and a flag
 * that a language was picked, the current customer's c_id, and read-only shop fields. It also has
 * an empty-field check and a wipe of the four feedback tables. Each setter uses apply(), so the
 * value is readable at once in memory and written to disk in the background.
 */
package agrawal.trial.yourfeedback.support;

import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableFeedBack;
import agrawal.trial.yourfeedback.table.TableQuestion;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Settings kept in SharedPreferences: the chosen language, the current customer's c_id, and the
 * shop details an earlier version kept there (Splash moves them into TableShopDetail).
 */
public class Utility {

    /**
     * Every accessor shares this one file name; changing it would leave values saved under the old
     * name unread.
     */
    private static final String PREFS = "yourfeedback";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // A missing key reads as "", so callers can't tell a value that was never set from an
        // empty one.
        return prefs(context).getString(key, "");
    }

    public static String gettempLanguagecode(Context context) {
        // Until a language is saved this gives "en", so a fresh install shows the default
        // resources; ChangeLanguageTest expects "hi" after the Hindi button is tapped.
        return prefs(context).getString("languagecode", "en");
    }

    public static void settempLanguagecode(Context context, String languagecode) {
        prefs(context).edit().putString("languagecode", languagecode).apply();
    }

    public static boolean getislanguage(Context context) {
        // Stays false until setislanguage(true) is called; ChangeLanguageTest expects true after a
        // pick.
        return prefs(context).getBoolean("islanguage", false);
    }

    public static void setislanguage(Context context, boolean islanguage) {
        prefs(context).edit().putBoolean("islanguage", islanguage).apply();
    }

    public static String gettempcid(Context context) {
        return get(context, "tempcid");
    }

    public static void settempcid(Context context, String cid) {
        prefs(context).edit().putString("tempcid", cid).apply();
    }

    public static String getshopname(Context context) {
        return get(context, "shopname");
    }

    public static String gettagline(Context context) {
        return get(context, "tagline");
    }

    public static String getownername(Context context) {
        return get(context, "ownername");
    }

    public static String getownercontact(Context context) {
        return get(context, "ownercontact");
    }

    public static String getowneraddress(Context context) {
        return get(context, "owneraddress");
    }

    public static String getthankumsg(Context context) {
        return get(context, "thankumsg");
    }

    /** An empty input sets an error on its field and returns false. */
    public static boolean checkinput(String input, EditText et) {
        // Only the exact empty string fails, so "   " passes here; any trimming has to happen
        // before the call (CustomerFlowTest expects a name of spaces to be refused).
        if (input.equalsIgnoreCase("")) {
            et.setError("Please fill this field");
            return false;
        }
        return true;
    }

    /** Deletes every customer, rating, question and the shop record. */
    public static void clearfeedback(Context context) {
        // Each table gets its own helper on the given context. Customers go first, then ratings,
        // questions and the shop row.
        new TableCustomerDetail(context).delete_all();
        new TableFeedBack(context).delete_all();
        new TableQuestion(context).delete_all();
        new TableShopDetail(context).delete_all();
    }
}
