/*
 * Drives the cart screen through the app's real UI on top of AppRun. Cart rows are written
 * straight into the default Realm, the cart is opened from the home tile, and the tests read row
 * texts and the sum label or edit and delete rows through their dialogs. Orders are read back from
 * the backend with the stored token, and each test signs in a fresh account, so the orders it
 * fetches belong only to that test.
 */
package app.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.restaurant.api.NetworkService;
import app.restaurant.config.AppRecord;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.models.orders.OrdersResponseResponse;
import app.restaurant.models.orders.OrdersResponseResponseProducts;

import cn.pedant.SweetAlert.SweetAlertDialog;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CartTest extends AppRun {

    /**
     * JUnit runs AppRun's startBackend before this, so the backend is up. Storing language and
     * currency before any launch makes the screens show the English texts and the EUR suffix that
     * the assertions expect.
     */
    @Before
    public void english() {
        AppRecord.put("language", "en");
        AppRecord.put("currency", "EUR");
    }

    /**
     * Writes one cart row in its own transaction; copyToRealmOrUpdate overwrites a stored row with
     * the same primary key instead of adding one. setTotal comes after price and quantity, so the
     * stored total is their product, e.g. "1500" × 2 gives "3000".
     */
    static void addToCart(int id, String name, String price, double quantity) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            HelloWordEntity item = new HelloWordEntity();
            item.setId(id);
            item.setEn_name(name);
            item.setPrice(price);
            item.setQuantity(quantity);
            item.setTotal();
            realm.copyToRealmOrUpdate(item);
        });
    }

    /**
     * The extra idle lets the cart list bind its rows before they are read.
     */
    private void openCart() {
        launch();
        click(find(R.id.cartRippleView));
        idle();
    }

    private RecyclerView rows() {
        return find(R.id.recyclerView);
    }

    /**
     * Scans only the list's attached child views and returns null when no row has the name, which
     * the tests use to assert that a row was removed.
     */
    private View row(String name) {
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            if (((TextView) row.findViewById(R.id.nameTextView)).getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String sum() {
        return ((TextView) find(R.id.valueTextView)).getText().toString();
    }

    /**
     * Opens the row's edit dialog, types the quantity and presses the positive button; the short
     * idle lets the rows and sum refresh.
     */
    private void editQuantity(String name, String quantity) {
        row(name).findViewById(R.id.editBtn).performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(quantity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
    }

    private void confirm() {
        latestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idleFor(100);
    }

    /**
     * Uses the token stored last, so after a second signedIn it sees only the newer account's
     * orders.
     */
    private List<OrdersResponseResponse> serverOrders() throws IOException {
        return NetworkService.getInstance().getAPI().orders(AppRecord.get(AppRecord.TOKEN, "")).execute().body().getResponse();
    }

    /**
     * The sum starts at 1500×2 + 800 + 1200 = 5000. Setting the lemonade to 3 gives 3000 + 2400 +
     * 1200 = 6600, a quantity of 0 removes the row and leaves 4200, and deleting the kunafa leaves
     * 3000. Row totals drop the .0 while the sum keeps it.
     */
    @Test
    public void cartShowsEditsDeletesAndClearsItsRows() throws Exception {
        signedIn("1");
        addToCart(1, "Shish tawook", "1500", 2);
        addToCart(4, "Mint lemonade", "800", 1);
        addToCart(5, "Kunafa", "1200", 1);
        openCart();

        assertEquals("Total : 3000 EUR", text(row("Shish tawook"), R.id.totalTextView));
        assertEquals("5000.0 EUR", sum());

        editQuantity("Mint lemonade", "3");
        assertEquals("Quantity : 3", text(row("Mint lemonade"), R.id.quantityTextView));
        assertEquals("6600.0 EUR", sum());
        editQuantity("Mint lemonade", "0");
        assertEquals(null, row("Mint lemonade"));
        assertEquals("4200.0 EUR", sum());

        row("Kunafa").findViewById(R.id.deleteBtn).performClick();
        idleFor(100);
        assertEquals(null, row("Kunafa"));
        assertEquals("3000.0 EUR", sum());

        click(find(R.id.clearRippleView));
        assertEquals("Are you sure?", ((SweetAlertDialog) latestDialog()).getTitleText());
        confirm();
        assertEquals(0, Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size());
        assertEquals(View.VISIBLE, find(R.id.emptyView).getVisibility());
    }

    /**
     * In plain double arithmetic 1.1 × 3 is 3.3000000000000003, so the asserted "3.3" shows the
     * total stays exact; the spaced " 3 " must still count as 3.
     */
    @Test
    public void aKurdishEditHasItsButtonsTakesSpacedInputAndKeepsAnExactTotal() throws Exception {
        AppRecord.put("language", "ku");
        signedIn("1");
        addToCart(4, "Mint lemonade", "1.1", 1);
        openCart();

        rows().getChildAt(0).findViewById(R.id.editBtn).performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(" 3 ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals("3.3", Realm.getDefaultInstance().where(HelloWordEntity.class).findFirst().getTotal());
        assertEquals("3.3 EUR", sum());
    }

    /**
     * The server stores each product under its own Arabic name with the cart's count and price,
     * and reports city "2" as Aleppo.
     */
    @Test
    public void placingAnOrderSendsTheCartAndEmptiesIt() throws Exception {
        signedIn("2");
        addToCart(1, "Shish tawook", "1500", 2);
        addToCart(4, "Mint lemonade", "800", 1);
        openCart();

        click(find(R.id.completeRippleView));
        assertEquals(View.VISIBLE, find(R.id.orderView).getVisibility());
        type(R.id.notesEditText, "No onions");
        click(find(R.id.submiteRippleView));
        // The order goes out on another thread, so await runs the looper until the success alert
        // is on top.
        await(() -> "Order successfully created".equals(alertText()));

        assertEquals(0, Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size());
        OrdersResponseResponse order = serverOrders().get(0);
        assertEquals("No onions", order.getNotes());
        assertEquals("Aleppo", order.getCity().getName());
        List<OrdersResponseResponseProducts> products = order.getProducts();
        assertEquals(2, products.size());
        assertEquals("شيش طاووق", products.get(0).getName());
        assertEquals(2, products.get(0).getCount(), 0);
        assertEquals(1500, products.get(0).getPrice(), 0);
        assertEquals("ليموناضة بالنعناع", products.get(1).getName());
        assertEquals(1, products.get(1).getCount(), 0);

        // Dismisses the success alert, then adds a row to the emptied cart; idle lets the open
        // cart pick it up before a second submit that reuses the form.
        confirm();
        addToCart(5, "Kunafa", "1200", 1);
        idle();
        click(find(R.id.completeRippleView));
        click(find(R.id.submiteRippleView));
        await(() -> Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().isEmpty());
        products = serverOrders().get(1).getProducts();
        assertEquals(1, products.size());
        assertEquals("كنافة", products.get(0).getName());
    }

    /**
     * signedIn(null) gives an account with no city. A blank mobile is refused before any request
     * and marked by an icon at index 2 of the compound drawables, the right-hand one.
     */
    @Test
    public void anOrderIsNotSentWithoutMobileOrCityAndARefusalKeepsTheCart() throws Exception {
        signedIn(null);
        addToCart(1, "Shish tawook", "1500", 2);
        openCart();
        click(find(R.id.completeRippleView));

        type(R.id.mobileEditText, " ");
        click(find(R.id.submiteRippleView));
        assertNotNull(((EditText) find(R.id.mobileEditText)).getCompoundDrawables()[2]);

        // The half-second idle gives any request time to reach the backend before checking that
        // none was stored.
        type(R.id.mobileEditText, "0999000111");
        click(find(R.id.submiteRippleView));
        assertEquals("You must select the city first from my account interface", alertText());
        idleFor(500);
        assertTrue(serverOrders().isEmpty());

        // A new account with a city replaces the token. The backend refuses id 999, so the cart
        // keeps both rows, the earlier one and this one.
        signedIn("1");
        addToCart(999, "Gone", "100", 1);
        openCart();
        click(find(R.id.completeRippleView));
        click(find(R.id.submiteRippleView));
        await(() -> "Something went wrong, please try again later".equals(alertText()));
        assertEquals(2, Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size());
        assertTrue(serverOrders().isEmpty());
    }
}
