/*
 * Robolectric tests of browsing from the dashboard's master grid, through the category grid and
 * its UID popup, to the plan list and the order form. Each test first runs Host.setUp and seeds
 * user "1" with the shop open. Some tests then change Host.server's settings, categories, orders
 * or plans, and they do so before building the activity that reads them. The helpers wait for grid
 * rows, click a category row, fill in and submit the UID dialog, and check for the one-time-offer
 * dialog. Each test's expectation of "nothing started" is written as a null from Host.started
 * within a short wait.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.activity.CategoryActivity;
import com.alnora.sggameshop.activity.OrderFormActivity;
import com.alnora.sggameshop.fragment.PlanFragment;
import com.alnora.sggameshop.pref.SharedpreferenceUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The Robolectric application is used both for building intents and for reading the two
     * preference stores.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedpreferenceUtility prefs;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        prefs = SharedpreferenceUtility.getInstance(app);
        // USER_ID "1" matches the user id that bought() puts on orders, and Shop_status "0" is the
        // open state.
        prefs.putString("USER_ID", "1");
        prefs.putString("Shop_status", "0");
    }

    /**
     * The grid fills from a network reply, so rows are only clicked after the runUntil assertion
     * sees at least one child; indexing a row earlier would return null.
     */
    private static GridView grid(android.app.Activity a) throws InterruptedException {
        GridView g = a.findViewById(R.id.gridview);
        assertTrue(Host.runUntil(() -> g.getChildCount() > 0));
        return g;
    }

    private CategoryActivity categories() throws Exception {
        // Cat_Id "1" is the first master category, so this opens the same grid the dashboard path
        // reaches.
        return Robolectric.buildActivity(CategoryActivity.class, new Intent(app, CategoryActivity.class).putExtra("Cat_Id", "1")).setup().get();
    }

    /**
     * Clicks the row, finds the dialog that contains edt_id, types the UID and submits it. The
     * EditText is returned so callers can read its error. Row 1 is the second category, whose
     * plans open with Cat_Id "12".
     */
    private EditText uidPopup(GridView g, int row, String uid) {
        g.getChildAt(row).performClick();
        Dialog box = Host.dialogWith(R.id.edt_id);
        EditText edit = box.findViewById(R.id.edt_id);
        edit.setText(uid);
        box.findViewById(R.id.btn_submit).performClick();
        return edit;
    }

    /**
     * Returns false while no dialog with btn_cancel exists, which lets runUntil keep polling
     * instead of failing on a null dialog.
     */
    private static boolean oneTimePopup() {
        Dialog d = Host.dialogWith(R.id.btn_cancel);
        return d != null && Host.texts(d.getWindow().getDecorView()).contains("One-time offer");
    }

    /**
     * Adds an order for user "1" in the given category with an empty saccountId; the later tests
     * use this so the category counts as already bought.
     */
    private void bought(String category) {
        ShopServer.Order o = new ShopServer.Order();
        o.userId = "1";
        o.categoryId = category;
        o.saccountId = "";
        Host.server.orders.add(o);
    }

    @Test
    public void browsesFromMasterCategoryToPlanForm() throws Exception {
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        GridView masters = grid(d);
        assertEquals("Battle Arena", ((TextView) masters.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Sky Racers", ((TextView) masters.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Clicking a master row behaves differently when the shop is closed, so the test waits for
        // the status to settle before clicking.
        assertTrue(Host.runUntil(() -> prefs.getString("Shop_status").equals("0")));
        masters.getChildAt(0).performClick();
        Intent cat = Host.started(2000);
        assertEquals("1", cat.getStringExtra("Cat_Id"));
        GridView cats = grid((CategoryActivity) Host.open(cat));
        assertEquals(2, cats.getCount());
        assertEquals("Diamond Top-up", ((TextView) cats.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        cats.getChildAt(0).performClick();
        Intent plans = Host.started(2000);
        // Cat_Id "11" comes from the first row of category "1", which is different from the "1"
        // the dashboard passed in.
        assertEquals("11", plans.getStringExtra("Cat_Id"));
        PlanFragment p = (PlanFragment) Host.open(plans);
        RecyclerView list = p.findViewById(R.id.plan_list_recycler_id);
        // Category 11 starts with three plans, and the third one is out of stock, so its button is
        // disabled with the matching text.
        assertTrue(Host.runUntil(() -> list.getChildCount() == 3));
        TextView soldOut = list.getChildAt(2).findViewById(R.id.order_button_id);
        assertEquals("Out of Stock", soldOut.getText().toString());
        assertFalse(soldOut.isEnabled());
        assertTrue(list.getChildAt(0).findViewById(R.id.order_button_id).isEnabled());
        // The row shows the price with a rupee prefix, while the "price" extra below carries only
        // the raw "80".
        assertEquals("₹ 80", ((TextView) list.getChildAt(0).findViewById(R.id.tv_plan_normal)).getText().toString());
        list.getChildAt(0).findViewById(R.id.order_button_id).performClick();
        Intent form = Host.started(2000);
        assertEquals(OrderFormActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("101", form.getStringExtra("Plan_Id"));
        assertEquals("11", form.getStringExtra("cat_id"));
        assertEquals("Diamonds 100", form.getStringExtra("pname"));
        assertEquals("80", form.getStringExtra("price"));
        assertEquals("100 diamonds", form.getStringExtra("diamonds"));
        assertTrue(form.getStringExtra("imgurl").endsWith("img/diamonds-100.png"));
        // uid_flag stays false when the flow never went through a UID popup.
        assertFalse(prefs.getBoolean("uid_flag"));
    }

    @Test
    public void closedShopShowsPopupInsteadOfCategories() throws Exception {
        // The setting must change before the Dashboard is built, so that its status read sees the
        // shop as closed.
        Host.server.settings.put("shop_status", "1");
        GridView masters = grid(Robolectric.buildActivity(Dashboard.class).setup().get());
        assertTrue(Host.runUntil(() -> prefs.getString("Shop_status").equals("1")));
        masters.getChildAt(0).performClick();
        Dialog popup = Host.dialogWith(R.id.btn_cancel);
        assertEquals(Host.server.settings.get("open_msg"), ((TextView) popup.findViewById(R.id.msg)).getText().toString());
        popup.findViewById(R.id.img_close_popup).performClick();
        assertFalse(popup.isShowing());
        // The category grid also checks the closed status: its click shows the same popup, and no
        // screen starts within 500 ms.
        grid(categories()).getChildAt(0).performClick();
        assertNotNull(Host.dialogWith(R.id.btn_cancel));
        assertNull(Host.started(500));
    }

    @Test
    public void singleOrderCategoryAsksUidFirst() throws Exception {
        GridView g = grid(categories());
        // The five-digit UID gets a field error and starts nothing, while the seven-digit one
        // below passes.
        EditText edit = uidPopup(g, 1, "12345");
        assertEquals("Please Enter Your Valid UID", edit.getError().toString());
        assertNull(Host.started(300));
        edit.setText("1234567");
        Host.dialogWith(R.id.edt_id).findViewById(R.id.btn_submit).performClick();
        Intent plans = Host.started(2000);
        assertEquals("12", plans.getStringExtra("Cat_Id"));
        // A category with no earlier order does not forward the typed UID to the plan screen.
        assertNull(plans.getStringExtra("uid_EDIT_FIELD"));
    }

    @Test
    public void uidsUsedOnThisDeviceAreRefused() throws Exception {
        // U_ID in the default preferences holds a JSON array of UIDs already used on this device,
        // and a match is refused with a toast.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("U_ID", "[\"1234567\"]").commit();
        GridView g = grid(categories());
        uidPopup(g, 1, "1234567");
        assertTrue(ShadowToast.showedToast("Sorry You Already Use this UId .Please Enter Anoter UID"));
        assertNull(Host.started(300));
        uidPopup(g, 1, "7654321");
        assertEquals("12", Host.started(2000).getStringExtra("Cat_Id"));
        assertEquals("Uid  not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtCategoryValidatesUidWithServer() throws Exception {
        // After an earlier order in 12, the UID is checked by the server. The valid "7654321" is
        // forwarded as uid_EDIT_FIELD and sets UID_Enable to "1", while "player7" gets the
        // one-time-offer dialog instead.
        bought("12");
        GridView g = grid(categories());
        uidPopup(g, 1, "7654321");
        Intent plans = Host.started(3000);
        assertEquals("12", plans.getStringExtra("Cat_Id"));
        assertEquals("7654321", plans.getStringExtra("uid_EDIT_FIELD"));
        assertEquals("1", prefs.getString("UID_Enable"));
        uidPopup(g, 1, "player7");
        assertTrue(Host.runUntil(BrowseTest::oneTimePopup, 3000));
        assertNull(Host.started(300));
    }

    @Test
    public void bonusCategoryRefusesTheLastOrderedUid() throws Exception {
        // Renaming the second category to a BONUS name makes it compare the typed UID with U_ID in
        // the app's own preferences, not the default store. Here the UIDs match, so the dialog
        // appears, nothing starts and uid_flag becomes true.
        Host.server.categories.get(1).cname = "BONUS TOPUP";
        prefs.putString("U_ID", "7654321");
        GridView g = grid(categories());
        uidPopup(g, 1, "7654321");
        assertTrue(oneTimePopup());
        assertNull(Host.started(300));
        assertTrue(prefs.getBoolean("uid_flag"));
    }

    @Test
    public void plansWithoutCategoryUseTheSavedOne() throws Exception {
        // With no Cat_Id extra, the plan screen falls back to the saved category_id "21", whose
        // single plan is "Fuel 500".
        prefs.putString("category_id", "21");
        PlanFragment p = Robolectric.buildActivity(PlanFragment.class, new Intent(app, PlanFragment.class)).setup().get();
        RecyclerView list = p.findViewById(R.id.plan_list_recycler_id);
        assertTrue(Host.runUntil(() -> list.getChildCount() == 1));
        assertEquals("Fuel 500", ((TextView) list.getChildAt(0).findViewById(R.id.tv_plan_name_txt)).getText().toString());
    }

    @Test
    public void inStockPlanOnARecycledRowCanBeOrdered() throws Exception {
        // The twenty new plans follow the three existing ones. Positions 3–12 get status "0" and
        // positions 13–22 get status "1", so the assertion expects Out of Stock below 13 and Buy
        // from 13 on.
        for (int i = 0; i < 20; i++) {
            ShopServer.Plan p = new ShopServer.Plan();
            p.plansId = "9" + i;
            p.categoryId = "11";
            p.pname = "Pack " + i;
            p.price = "10";
            p.noOfDiamonds = "1";
            p.description = "pack";
            p.image = Host.server.plans.get(0).image;
            p.status = i < 10 ? "0" : "1";
            Host.server.plans.add(p);
        }
        PlanFragment p = Robolectric.buildActivity(PlanFragment.class, new Intent(app, PlanFragment.class).putExtra("Cat_Id", "11")).setup().get();
        RecyclerView list = p.findViewById(R.id.plan_list_recycler_id);
        assertTrue(Host.runUntil(() -> list.getChildCount() > 0));
        // Scrolling 100 px per poll until position 22 has a view holder forces rows to be rebound,
        // so a rebound row must refresh both its enabled state and its text.
        assertTrue(Host.runUntil(() -> {
            list.scrollBy(0, 100);
            return list.findViewHolderForAdapterPosition(22) != null;
        }));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(R.id.order_button_id);
            assertEquals(list.getChildAdapterPosition(list.getChildAt(i)) >= 13, button.isEnabled());
            assertEquals(button.isEnabled() ? "Buy" : "Out of Stock", button.getText().toString());
        }
    }
}
