/*
 * Opens screens and an adapter directly, outside the app's navigation: ReferActivity,
 * PlanDetailsFragment, EventFragment, CategoryFragment, HomeFragment and myAdapter. host()
 * attaches each fragment to a bare FragmentActivity, so no Dashboard is needed. The event and
 * category lists load from the Host server. The last test stops that server to check that removing
 * a fragment before its request fails does not crash.
 */
package com.alnora.sggameshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.sggameshop.Model.Datum;
import com.alnora.sggameshop.activity.ReferActivity;
import com.alnora.sggameshop.adpter.myAdapter;
import com.alnora.sggameshop.fragment.PlanDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    /**
     * commitNow attaches the fragment at once into the activity's content view, so the fragment's
     * view exists when host returns.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    @Test
    public void referAndPlanDetailsShow() {
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class).setup().get();
        assertTrue(Host.texts(refer.getWindow().getDecorView()).contains("Refer a friend"));
        PlanDetailsFragment plan = new PlanDetailsFragment();
        host(plan);
        assertTrue(plan.getView().isShown());
    }

    @Test
    public void eventsListAndShareToWhatsApp() throws Exception {
        FragmentActivity a = host(new EventFragment());
        RecyclerView list = a.findViewById(R.id.recyclerView_id);
        // Two rows means both Host events were bound. In a row's texts, index 0 is the title and
        // index 1 is the description.
        assertTrue(Host.runUntil(() -> list.getChildCount() == 2));
        List<String> texts = Host.texts(list.getChildAt(0));
        assertEquals("Weekend Double Diamonds", texts.get(0));
        assertEquals("Every top-up on Saturday and Sunday gives double diamonds.", texts.get(1).trim());
        // Sharing the second event must start an ACTION_SEND intent limited to the com.whatsapp
        // package. Its text must begin with that event's title and a blank line.
        list.getChildAt(1).findViewById(R.id.image_share).performClick();
        Intent share = Host.started(1000);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sky Racers Cup\n\n"));
    }

    @Test
    public void categoriesFillTheGrid() throws Exception {
        FragmentActivity a = host(new CategoryFragment());
        GridView grid = a.findViewById(R.id.gridview);
        // The grid's adapter is set only after the categories load, so the condition checks for
        // null before counting the three items.
        assertTrue(Host.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3));
    }

    @Test
    public void myAdapterBindsFiltersAndClicks() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Datum> items = new ArrayList<>();
        for (String name : Arrays.asList("Alpha", "Beta", "Gamma")) {
            Datum d = new Datum();
            d.setName(name);
            // Each item takes the first Host event's image URL.
            d.setImgURL(Host.server.events.get(0).image);
            items.add(d);
        }
        myAdapter adapter = new myAdapter(a, items);
        // A one-element array lets the lambda record the clicked position; -1 means no click has
        // happened yet.
        int[] clicked = {-1};
        adapter.setOnItemClickListner((position, view) -> clicked[0] = position);
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(adapter);
        a.setContentView(list);
        assertTrue(Host.runUntil(() -> list.getChildCount() == 3));
        // A row shows only the item's name, so the second row's texts are exactly [Beta].
        assertEquals("[Beta]", Host.texts(list.getChildAt(1)).toString());
        list.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);

        // After filteredList keeps only Beta, positions restart from zero. Clicking the only row
        // therefore reports 0, not Beta's earlier index 1.
        adapter.filteredList(new ArrayList<>(items.subList(1, 2)));
        assertTrue(Host.runUntil(() -> list.getChildCount() == 1));
        assertEquals(1, adapter.getItemCount());
        assertEquals("[Beta]", Host.texts(list.getChildAt(0)).toString());
        list.getChildAt(0).performClick();
        assertEquals(0, clicked[0]);
    }

    @Test
    public void leavingBeforeAFailedRequestDoesNotCrash() throws Exception {
        // With the server stopped, each fragment's request fails. The fragment is removed at once,
        // and the one-second idle lets the failure arrive after detachment; getActivity()
        // returning null confirms the fragment really left.
        Host.server.stop();
        for (Fragment f : new Fragment[]{new CategoryFragment(), new EventFragment(), new HomeFragment()}) {
            FragmentActivity a = host(f);
            a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            Host.runUntil(() -> false, 1000);
            assertNull(f.getActivity());
        }
    }
}
