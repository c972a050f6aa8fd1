/*
 * Calls table methods directly on Robolectric's application context. It runs the account record
 * through insert, update, read and delete. It also runs updateActionStatus on the customer,
 * rating, question and shop tables and checks every "0" mark turns into "1".
 */
package agrawal.trial.yourfeedback;

import agrawal.trial.yourfeedback.model.CustomerDetail;
import agrawal.trial.yourfeedback.model.FeedBack;
import agrawal.trial.yourfeedback.model.OnlineAccountdetail;
import agrawal.trial.yourfeedback.model.Question;
import agrawal.trial.yourfeedback.model.ShopDetail;
import agrawal.trial.yourfeedback.table.TableCustomerDetail;
import agrawal.trial.yourfeedback.table.TableFeedBack;
import agrawal.trial.yourfeedback.table.TableOnlineAccountDetail;
import agrawal.trial.yourfeedback.table.TableQuestion;
import agrawal.trial.yourfeedback.table.TableShopDetail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J13: the account record and the tables' sync marks, which no screen calls. */
@RunWith(RobolectricTestRunner.class)
public class DataCallsTest {

    /**
     * Read once per test instance; every table helper below is built on it.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAccountRecordIsKeptUpdatedByUserIdAndDeleted() {
        TableOnlineAccountDetail accounts = new TableOnlineAccountDetail(app);
        accounts.insertData(new OnlineAccountdetail("u1", "Ravi", "9876543210", "r@shop.in", "pw", "Sweet Shop", "Main road",
                "Pune", "MH", "India", "active", "s3", "2026-12-17"));
        // The same user_id comes with a new name and password, so the record read back shows the
        // changed fields beside the unchanged ones.
        accounts.updateData(new OnlineAccountdetail("u1", "Ravi K", "9876543210", "r@shop.in", "pw2", "Sweet Shop", "Main road",
                "Pune", "MH", "India", "active", "s3", "2026-12-17"));
        OnlineAccountdetail account = accounts.returnData();
        assertEquals("u1 Ravi K pw2 Pune 2026-12-17", account.user_id + " " + account.user_name + " " + account.user_password + " "
                + account.user_city + " " + account.created_date);
        // After delete_all, returnData gives null rather than an empty record.
        accounts.delete_all();
        assertNull(accounts.returnData());
    }

    @Test
    public void updateActionStatusMarksEveryRowAsSynced() {
        TableCustomerDetail customers = new TableCustomerDetail(app);
        TableFeedBack feedBacks = new TableFeedBack(app);
        TableQuestion questions = new TableQuestion(app);
        TableShopDetail shops = new TableShopDetail(app);
        customers.insertData(new CustomerDetail("c1", "Asha", "", "", "yes", "5", "", "2026-12-17 10:00", "0"));
        customers.insertData(new CustomerDetail("c2", "Bina", "", "", "yes", "5", "", "2026-12-17 11:00", "0"));
        feedBacks.insertData(new FeedBack("f1", "c1", "q1", "4.0", "0"));
        questions.insertData(new Question("q1", "Taste", "1", "0"));
        shops.insertData(new ShopDetail("mob_1", "Sweet Shop", "Fresh", "Ravi", "9876543210", "Main road", "Come again", "0"));
        // Both customers start with mark "0"; this count is the baseline the update has to bring
        // to zero.
        assertEquals(2, customers.select_where_action_status("0").size());

        // Each table has its own call, and all four are made before any check.
        customers.updateActionStatus();
        feedBacks.updateActionStatus();
        questions.updateActionStatus();
        shops.updateActionStatus();
        assertEquals(0, customers.select_where_action_status("0").size());
        // The rows are relabelled, not removed: the same two customers now count under "1".
        assertEquals(2, customers.select_where_action_status("1").size());
        assertEquals(1, feedBacks.select_where_action_status("1").size());
        assertEquals(1, questions.select_where_action_status("1").size());
        assertEquals(1, shops.select_where_action_status("1").size());
    }
}
