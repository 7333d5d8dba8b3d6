/*
 * Checks navigation and the catalogue screens through the running app: each test signs in and
 * launches to the home screen, then taps tiles and list rows and reads what the next fragment
 * shows. Lists are filled from the backend on other threads, so tests wait with awaitRows before
 * looking up rows by their name text. Cart state is read straight from Realm, and the cart badge
 * is read off the home toolbar.
 */
package app.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.restaurant.config.AppRecord;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.ui.fragments.CartFragment;
import app.restaurant.ui.fragments.CategoriesFragment;
import app.restaurant.ui.fragments.CreateAccountFragment;
import app.restaurant.ui.fragments.DetailsFragment;
import app.restaurant.ui.fragments.FilterFragment;
import app.restaurant.ui.fragments.HomeFragment;
import app.restaurant.ui.fragments.OrdersFragment;
import app.restaurant.ui.fragments.ProductsFragment;
import app.restaurant.ui.fragments.SplashFragment;
import app.restaurant.ui.fragments.SubCategoriesFragment;
import app.restaurant.ui.fragments.AboutFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CatalogueTest extends AppRun {

    /**
     * Runs after AppRun's startBackend, so the account is registered on a running backend before
     * the app launches in English.
     */
    @Before
    public void signIn() throws Exception {
        signedIn("1");
        AppRecord.put("language", "en");
        launch();
    }

    private RecyclerView list() {
        return find(R.id.recyclerView);
    }

    /** Waits for the list on top to show the given number of rows. */
    private void awaitRows(int rows) {
        // Both the adapter's count and the laid-out child count must match, because row looks rows
        // up among attached child views; a bound adapter with no layout yet would fail that
        // lookup.
        await(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == rows
                && list().getChildCount() == rows);
    }

    private View row(String text) {
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (((TextView) row.findViewById(R.id.nameTextView)).getText().toString().equals(text)) {
                return row;
            }
        }
        // Throwing here makes a missing row fail the test even where the returned view is not
        // used.
        throw new AssertionError("no row " + text);
    }

    /**
     * The badge is taken as the second child of the cart icon's parent, so it depends on that
     * layout order.
     */
    private TextView badge() {
        return (TextView) ((ViewGroup) find(R.id.cartIcon).getParent()).getChildAt(1);
    }

    /**
     * Types into the quantity dialog on top and confirms it, as the add-to-cart dialog expects.
     */
    private void answer(String quantity) {
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(quantity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void homeTilesAndDrawerItemsOpenTheirScreens() {
        // Tiles and screens pair by index; after each screen, back must return to the home
        // fragment before the next tile is tapped.
        int[] tiles = {R.id.productsRippleView, R.id.categoriesRippleView, R.id.accountRippleView,
                R.id.ordersRippleView, R.id.cartRippleView, R.id.filterRippleView};
        Class<?>[] screens = {ProductsFragment.class, CategoriesFragment.class, CreateAccountFragment.class,
                OrdersFragment.class, CartFragment.class, FilterFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            click(find(tiles[i]));
            assertEquals(screens[i], screen().getClass());
            activity.onBackPressed();
            idle();
            assertTrue(screen() instanceof HomeFragment);
        }

        click(find(R.id.navRippleView));
        // Drawing frames advances the drawer's slide, so isDrawerOpen only turns true after enough
        // frames.
        drawFrames(800);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END));
        int[] items = {R.id.productsMenuRippleView, R.id.categoriesMenuRippleView, R.id.searchMenuRippleView,
                R.id.cartsMenuRippleView, R.id.ordersMenuRippleView, R.id.accountMenuRippleView, R.id.aboutRippleView};
        Class<?>[] itemScreens = {ProductsFragment.class, CategoriesFragment.class, FilterFragment.class,
                CartFragment.class, OrdersFragment.class, CreateAccountFragment.class, AboutFragment.class};
        // The drawer items are clicked one after another without reopening the drawer, each
        // replacing the screen in turn.
        for (int i = 0; i < items.length; i++) {
            click(activity.findViewById(items[i]));
            assertEquals(itemScreens[i], screen().getClass());
        }
    }

    @Test
    public void cartBadgeShowsTheSumOfQuantitiesAndHidesWhenEmpty() {
        // Rows with ids 1 and 2 get quantities 2 and 3, so the badge shows their sum 5; no price
        // is needed for it. Deleting every row hides the badge again.
        assertEquals(View.GONE, badge().getVisibility());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (int id = 1; id <= 2; id++) {
                HelloWordEntity item = new HelloWordEntity();
                item.setId(id);
                item.setQuantity(id + 1);
                r.copyToRealmOrUpdate(item);
            }
        });
        idle();
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("5", badge().getText().toString());

        realm.executeTransaction(r -> r.delete(HelloWordEntity.class));
        idle();
        assertEquals(View.GONE, badge().getVisibility());
    }

    @Test
    public void latestProductsShowTheFeaturedOnesAndOpenTheirDetails() {
        // The latest products list holds three rows, and its prices carry SYP since this class
        // stores no currency.
        click(find(R.id.productsRippleView));
        awaitRows(3);
        View row = row("Mint lemonade");
        assertEquals("800 SYP", ((TextView) row.findViewById(R.id.priceTextView)).getText().toString());
        row("Shish tawook");
        row("Aleppo kebab");

        row.performClick();
        idle();
        assertTrue(screen() instanceof DetailsFragment);
    }

    @Test
    public void categoriesOpenTheirSubCategoriesOrProductsAndAnEmptyOneToasts() {
        click(find(R.id.categoriesRippleView));
        // The category list has four rows. The season dishes category has nothing under it, so it
        // only toasts "Empty" and the screen stays; the drinks category opens two subcategories,
        // and hot drinks opens a product list of one.
        awaitRows(4);
        row("أطباق الموسم").performClick();
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof CategoriesFragment);

        row("المشروبات").performClick();
        idle();
        assertTrue(screen() instanceof SubCategoriesFragment);
        awaitRows(2);
        row("مشروبات ساخنة").performClick();
        idle();
        assertTrue(screen() instanceof ProductsFragment);
        awaitRows(1);
        row("Arabic coffee");
    }

    @Test
    public void detailsShowTheProductAndAddToCartSumsTheQuantity() {
        click(find(R.id.productsRippleView));
        awaitRows(3);
        row("Shish tawook").performClick();
        idle();
        // The details arrive after the screen opens, so this waits for the description; title and
        // description show the server's Arabic text while the list row showed the English name.
        await(() -> ((TextView) find(R.id.descriptionTextView)).getText().toString().equals("قطع دجاج متبلة مشوية على الفحم"));
        assertEquals("شيش طاووق", ((TextView) find(R.id.titleTextView)).getText().toString());
        assertEquals("1500 SYP", ((TextView) find(R.id.priceTextView)).getText().toString());
        assertEquals(3, ((ViewGroup) find(R.id.viewFlipper)).getChildCount());

        // Adding 2 and then 3 of one product leaves one cart row with quantity 5 and total 1500 ×
        // 5 = 7500, and the badge follows at 5.
        click(find(R.id.addToCartRippleView));
        answer("2");
        click(find(R.id.addToCartRippleView));
        answer("3");

        RealmResults<HelloWordEntity> cart = Realm.getDefaultInstance().where(HelloWordEntity.class).findAll();
        assertEquals(1, cart.size());
        assertEquals(5, cart.get(0).getQuantity(), 0);
        assertEquals("7500", cart.get(0).getTotal());
        assertEquals("5", badge().getText().toString());
    }

    @Test
    public void subCategoriesAndDetailsOutliveARecreateAndTheKurdishAddDialogHasButtons() {
        click(find(R.id.categoriesRippleView));
        awaitRows(4);
        row("المشروبات").performClick();
        idle();
        assertTrue(screen() instanceof SubCategoriesFragment);
        // Each restored screen builds its view, then the start screen replaces it.
        recreate();
        // Recreating from the subcategory screen ends on the home screen once the splash time
        // passes.
        idleFor(SplashFragment.SPLASH_TIME + 100);
        assertTrue(screen() instanceof HomeFragment);

        click(find(R.id.productsRippleView));
        awaitRows(3);
        row("Shish tawook").performClick();
        idle();
        // Switching to Kurdish after the details opened still gives the add dialog both buttons;
        // the negative one dismisses it before a second recreate from details.
        AppRecord.put("language", "ku");
        click(find(R.id.addToCartRippleView));
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        recreate();
        idleFor(SplashFragment.SPLASH_TIME + 100);
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void shareStoresTheScreenshotAndOffersIt() {
        click(find(R.id.productsRippleView));
        awaitRows(3);
        row("Aleppo kebab").performClick();
        idle();
        click(find(R.id.shareRippleView));

        // Sharing starts a chooser that wraps an ACTION_SEND whose stream is a MediaStore external
        // image URI, so the screenshot was inserted there first.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    @Test
    public void searchFillsThePriceRangeAndOpensTheMatchingProducts() {
        click(find(R.id.filterRippleView));
        Fragment filter = screen();
        // The range first spans every product, 500.0 to 2500.0, and narrows to a top of 800.0 once
        // the drinks category is picked; the picker waits for its category progress bar to hide.
        await(() -> ((TextView) find(R.id.maxPrcieEditText)).getText().toString().equals("2500.0"));
        assertEquals("500.0", ((TextView) find(R.id.minPrcieEditText)).getText().toString());

        await(() -> find(R.id.progressBarCategory).getVisibility() == View.GONE);
        find(R.id.categoryView).performClick();
        pick("المشروبات");
        await(() -> ((TextView) find(R.id.maxPrcieEditText)).getText().toString().equals("800.0"));

        // A minimum of 900 above a maximum of 600 is refused with a toast and the filter screen
        // stays. ShadowToast.reset lets the next assertion see a new toast, since a "." minimum
        // gets the same message.
        type(R.id.minPrcieEditText, "900");
        type(R.id.maxPrcieEditText, "600");
        click(find(R.id.submitRippleView));
        assertEquals("The minimum price must be less than the maximum price", ShadowToast.getTextOfLatestToast());
        assertEquals(filter, screen());
        ShadowToast.reset();
        type(R.id.minPrcieEditText, ".");
        click(find(R.id.submitRippleView));
        assertEquals("The minimum price must be less than the maximum price", ShadowToast.getTextOfLatestToast());
        assertEquals(filter, screen());

        // "lemon" with the range 600 to 900 matches only the lemonade priced 800, on a products
        // screen.
        type(R.id.searchEditText, "lemon");
        type(R.id.minPrcieEditText, "600");
        type(R.id.maxPrcieEditText, "900");
        click(find(R.id.submitRippleView));
        assertTrue(screen() instanceof ProductsFragment);
        awaitRows(1);
        row("Mint lemonade");
    }

    @Test
    public void wholeTotalsLoseTheirPointZero() {
        // A whole total is written without ".0", e.g. "1500" × 3 gives "4500", while "2.5" × 3
        // keeps its fraction as "7.5".
        HelloWordEntity item = new HelloWordEntity();
        item.setPrice("1500");
        item.setQuantity(3);
        item.setTotal();
        assertEquals("4500", item.getTotal());
        item.setPrice("2.5");
        item.setQuantity(3);
        item.setTotal();
        assertEquals("7.5", item.getTotal());
    }
}
