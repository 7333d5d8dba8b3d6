/*
 * Checks the orders screens against the backend. Before each test two orders are posted straight
 * through the API, Street 1 with one product and Street 2 with two, and My Orders is opened with
 * both rows showing. Tests read rows by index, so they depend on the newest-first order. They
 * compare the screen with what serverOrders fetches to see whether a delete or a new order really
 * reached the server.
 */
package app.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.restaurant.api.NetworkService;
import app.restaurant.config.AppData;
import app.restaurant.config.AppRecord;
import app.restaurant.models.orders.OrdersResponseResponse;
import app.restaurant.ui.fragments.HomeFragment;
import app.restaurant.ui.fragments.OrderDetailsFragment;
import app.restaurant.ui.fragments.SplashFragment;

import com.birbit.android.jobqueue.JobManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends AppRun {

    @Before
    public void twoOrders() throws Exception {
        signedIn("1");
        AppRecord.put("language", "en");
        order("Street 1", "{\"product_id\":\"1\",\"count\":\"2.0\"}");
        order("Street 2", "{\"product_id\":\"1\",\"count\":\"2.0\"}", "{\"product_id\":\"4\",\"count\":\"1.0\"}");
        launch();
        click(find(R.id.ordersRippleView));
        await(() -> list().getChildCount() == 2);
    }

    /**
     * Posts one order synchronously as form fields, with each product's JSON under its own key:
     * two products give products[0] and products[1]. The response is not checked.
     */
    private void order(String address, String... products) throws IOException {
        Map<String, String> data = new HashMap<>();
        data.put("delivery_address", address);
        data.put("notes", "Ring twice");
        data.put("phone", "0944111222");
        for (int i = 0; i < products.length; i++) {
            data.put("products[" + i + "]", products[i]);
        }
        NetworkService.getInstance().getAPI().orders(AppRecord.get(AppRecord.TOKEN, ""), data).execute();
    }

    private List<OrdersResponseResponse> serverOrders() throws IOException {
        return NetworkService.getInstance().getAPI().orders(AppRecord.get(AppRecord.TOKEN, "")).execute().body().getResponse();
    }

    private RecyclerView list() {
        return find(R.id.recyclerView);
    }

    private void pullToRefresh() {
        View layout = find(R.id.swipeRefreshLayout);
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] heights = {10, 200, 300, 300};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, actions[i], 100, heights[i], 0));
        }
    }

    private String text(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersShowNewestFirstAndDeleteOnlyANewOne() throws Exception {
        assertEquals("Address : Damascus | Street 2", text(0, R.id.addressTextView));
        assertEquals("Notes : Ring twice", text(0, R.id.notesTextView));
        assertEquals("State : new", text(0, R.id.stateTextView));
        assertTrue(text(0, R.id.dateTextView).startsWith("Date : 20"));
        assertEquals("Mobile : 0944111222", text(0, R.id.mobileTextView));
        assertEquals("Address : Damascus | Street 1", text(1, R.id.addressTextView));

        // Row 0 is the newer Street 2 order, still new, so confirming its dialog removes it from
        // both the list and the server.
        list().getChildAt(0).findViewById(R.id.deleteBtn).performClick();
        idle();
        latestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        await(() -> list().getChildCount() == 1);
        assertEquals("Address : Damascus | Street 1", text(0, R.id.addressTextView));
        assertEquals(1, serverOrders().size());

        // The remaining order is marked delivered on the backend and the list is refreshed, so its
        // delete must now be refused with a toast.
        backend.setOrderStatus(serverOrders().get(0).getId(), "delivered", 5);
        pullToRefresh();
        await(() -> text(0, R.id.stateTextView).equals("State : delivered"));
        list().getChildAt(0).findViewById(R.id.deleteBtn).performClick();
        assertEquals("لايمكن حذف الطلب", ShadowToast.getTextOfLatestToast());
        // Idling lets any delete that did go out reach the server before the count.
        idleFor(500);
        assertEquals(1, serverOrders().size());
    }

    @Test
    public void deletesQueuedWhileTheFirstWaitsAreAllSent() throws Exception {
        JobManager jobs = AppData.getInstance().getAppComponent().jobManager();
        // Stopping the job manager holds each delete in its queue, so row 1 still exists when it
        // is clicked; starting the manager again must send both.
        jobs.stop();
        for (int row = 0; row < 2; row++) {
            list().getChildAt(row).findViewById(R.id.deleteBtn).performClick();
            idle();
            latestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            idle();
        }
        jobs.start();
        await(() -> list().getAdapter().getItemCount() == 0);
        assertTrue(serverOrders().isEmpty());
    }

    @Test
    public void backFromOrderDetailsStillShowsNewestFirstAndTheyOutliveARecreate() throws Exception {
        list().getChildAt(0).performClick();
        idle();
        activity.onBackPressed();
        idle();
        assertEquals("Address : Damascus | Street 2", text(0, R.id.addressTextView));

        list().getChildAt(0).performClick();
        idle();
        // The restored details screen builds its view, then the start screen replaces it.
        recreate();
        // Idles past the splash delay so the start screen has moved on before it is checked.
        idleFor(SplashFragment.SPLASH_TIME + 100);
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void orderDetailsListTheProductsAndTheirFormSendsAnOrder() throws Exception {
        list().getChildAt(0).performClick();
        idle();
        assertTrue(screen() instanceof OrderDetailsFragment);
        assertEquals(2, list().getChildCount());
        assertEquals("Count : 2", text(0, R.id.countTextView));
        assertEquals("Price : 1500 SYP", text(0, R.id.priceTextView));
        assertEquals("3800.0 SYP", ((TextView) find(R.id.valueTextView)).getText().toString());

        CartTest.addToCart(5, "Kunafa", "1200", 2);
        click(find(R.id.completeRippleView));
        // An empty address is refused with an error drawable at the field's right, index 2 of
        // left, top, right, bottom; empty notes then get the same.
        type(R.id.addressEditText, "");
        click(find(R.id.submiteRippleView));
        assertNotNull(((EditText) find(R.id.addressEditText)).getCompoundDrawables()[2]);
        type(R.id.addressEditText, "Street 3");
        type(R.id.notesEditText, "");
        click(find(R.id.submiteRippleView));
        assertNotNull(((EditText) find(R.id.notesEditText)).getCompoundDrawables()[2]);
        // There are still two orders on the server, so nothing was sent while a field was empty.
        assertEquals(2, serverOrders().size());

        type(R.id.notesEditText, "Extra syrup");
        click(find(R.id.submiteRippleView));
        await(() -> "تم انشاء الطلبية بنجاح".equals(alertText()));
        // The test expects the server to list orders oldest first, so index 2 is the one just
        // sent; its product name comes back as the server's own, not the Kunafa given to the cart.
        OrdersResponseResponse sent = serverOrders().get(2);
        assertEquals("Street 3", sent.getDelivery_address());
        assertEquals("كنافة", sent.getProducts().get(0).getName());
        assertEquals(2, sent.getProducts().get(0).getCount(), 0);
    }
}
