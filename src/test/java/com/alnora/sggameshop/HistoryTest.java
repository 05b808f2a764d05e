/*
 * Checks the order history and wallet transaction screens against rows added to the shop server
 * for user 1. Each test adds rows to the server's lists and starts the screen through Robolectric.
 * It then steps the main looper until the list adapter holds the expected count, and binds single
 * rows by hand to read their text, colour and background. setUp must run first so the server
 * starts fresh and USER_ID is saved as "1". With no rows, both screens show the not-found picture
 * and leave the list without an adapter.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.activity.HistoryActivity;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // Every order and transaction added below carries userId "1", the same id saved here as
        // the signed-in user.
        SharedpreferenceUtility.getInstance(RuntimeEnvironment.getApplication()).putString("USER_ID", "1");
    }

    /**
     * Adds an order for plan 101 priced 80 in category 11. The id is appended to the day digit of
     * createdAt, so single-digit ids give timestamps that sort in id order, and "3" is the latest
     * of the three used below.
     */
    private static void order(String id, String status) {
        ShopServer.Order o = new ShopServer.Order();
        o.orderId = id;
        o.userId = "1";
        o.planId = "101";
        o.categoryId = "11";
        o.name = "Diamonds 100";
        o.planPrice = "80";
        o.remark = "Google";
        o.status = status;
        o.createdAt = "2024-01-0" + id + " 10:00:00";
        Host.server.orders.add(o);
    }

    /**
     * Adds a wallet transaction whose reference number is the id prefixed with REF, so "T1" gives
     * "REFT1". All transactions share one timestamp.
     */
    private static void txn(String id, String amount, String status) {
        ShopServer.Txn t = new ShopServer.Txn();
        t.txnId = id;
        t.userId = "1";
        t.amount = amount;
        t.createdAt = "2024-01-01 10:00:00";
        t.transactionNo = "REF" + id;
        t.status = status;
        Host.server.txns.add(t);
    }

    /**
     * Steps the looper, for up to ten seconds of real time, until the adapter exists and holds
     * exactly count rows. It also requires the empty-state picture to be gone.
     */
    private static RecyclerView rows(Activity a, int count) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.recycler);
        assertTrue(Host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        assertEquals(View.GONE, a.findViewById(R.id.img_data_not_found).getVisibility());
        return list;
    }

    /**
     * Creates and binds a fresh view holder of view type 0 for position i instead of reading
     * laid-out children, so any position can be checked whatever the list has drawn. The unchecked
     * cast lets the adapter bind a plain ViewHolder.
     */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    private static TextView at(RecyclerView list, int i, int id) {
        return row(list, i).findViewById(id);
    }

    @Test
    public void listsOrdersNewestFirstWithStatus() throws Exception {
        // Status codes map to texts and colours read newest first: order 3 ("2") shows Refund in
        // red, order 2 ("0") Pending in blue, and order 1 ("1") Success in green.
        order("1", "1");
        order("2", "0");
        order("3", "2");
        RecyclerView list = rows(Robolectric.buildActivity(HistoryActivity.class).setup().get(), 3);
        String[] shown = {"Refund", "Pending", "Success"};
        int[] colours = {Color.RED, Color.BLUE, Color.GREEN};
        for (int i = 0; i < 3; i++) {
            // Position i holds order 3 - i, so position 0 is the order with the latest createdAt.
            assertEquals(String.valueOf(3 - i), at(list, i, R.id.tv_order_id_show).getText().toString());
            assertEquals(shown[i], at(list, i, R.id.tv_status_O_show).getText().toString());
            assertEquals(colours[i], at(list, i, R.id.tv_status_O_show).getCurrentTextColor());
        }
        // Price "80" is shown after the rupee sign with no space. The plan name and remark appear
        // as stored.
        assertEquals("₹80", at(list, 0, R.id.tv_amount_show).getText().toString());
        assertEquals("Diamonds 100", at(list, 0, R.id.tv_username_show).getText().toString());
        assertEquals("Google", at(list, 0, R.id.tv_remarks_show).getText().toString());
    }

    @Test
    public void listsWalletTransactionsWithStatusColours() throws Exception {
        // Status "1" reads Success on the sucesstran background and status "0" reads Failed on the
        // pending background. The amount keeps its sign after the rupee sign, so "+100" shows as
        // "₹+100".
        txn("T1", "+100", "1");
        txn("T2", "-80", "0");
        RecyclerView list = rows(Robolectric.buildActivity(TransactionHistory.class).setup().get(), 2);
        assertEquals("T1", at(list, 0, R.id.tr_id_value).getText().toString());
        assertEquals("₹+100", at(list, 0, R.id.tr_amount_value).getText().toString());
        assertEquals("REFT1", at(list, 0, R.id.trno_id_value).getText().toString());
        assertEquals("Success", at(list, 0, R.id.tr_status_value).getText().toString());
        assertEquals("Failed", at(list, 1, R.id.tr_status_value).getText().toString());
        // The shadow of the row background gives the drawable resource it was created from, which
        // is how the chosen background is compared.
        assertEquals(R.drawable.sucesstran, shadowOf(row(list, 0).findViewById(R.id.transaction_row).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.pending, shadowOf(row(list, 1).findViewById(R.id.transaction_row).getBackground()).getCreatedFromResId());
    }

    @Test
    public void emptyListsShowThePicture() throws Exception {
        // Nothing is added to the server, so both screens must reach the empty state.
        Activity[] screens = {Robolectric.buildActivity(HistoryActivity.class).setup().get(),
                Robolectric.buildActivity(TransactionHistory.class).setup().get()};
        for (Activity a : screens) {
            assertTrue(Host.runUntil(() -> a.findViewById(R.id.img_data_not_found).getVisibility() == View.VISIBLE));
            // The adapter stays null for an empty list, which is why rows() checks for a non-null
            // adapter before counting.
            assertEquals(null, ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter());
        }
    }
}
