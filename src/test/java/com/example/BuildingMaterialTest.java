/*
 * Robolectric tests for the home, material and 我的 tabs and the goods screens. Each test starts a
 * screen through the base class, waits for its network loads with waitUntil, waitForRows or
 * idleFor, and then checks shown text, list sizes and the intents that taps start. The answers are
 * fixed, so expected names, ids and counts follow them row by row. mainTab reaches a main tab's
 * page, names reads row labels, and addShownLists gathers the lists of leaf fragments after
 * recreation.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.building_material.BuildingGoodsDetailActivity;
import com.example.building_material.GoodListActivity;
import com.example.building_material.GooddetailActivity;
import com.example.building_material.GoodsDetailContentAdapter;
import com.example.education.adapter.MyPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuildingMaterialTest extends StandInSupport {

    /**
     * Returns the adapter's own instance for that position. Its view is null until the pager has
     * created the page, and after recreation the shown fragment may be a different, restored one.
     */
    private static Fragment mainTab(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((MyPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Collects the label of each row in adapter order.
     */
    private static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row that is not laid out has no view holder, so each position is scrolled into
            // view and the main looper idled to bind it before it is read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(nameId)).getText().toString());
        }
        return names;
    }

    @Test
    public void homeTabShowsRecommendedGoodsAndOpensLists() {
        MainActivity activity = start(MainActivity.class, new Intent());
        View home = mainTab(activity, 0).getView();
        RecyclerView goods = home.findViewById(R.id.recyclerView);
        // The home tab lists five recommended goods, and the check covers their order as well as
        // their names.
        waitForRows(goods, 5);
        assertEquals(Arrays.asList("仿古砖", "实木地板", "净味乳胶漆", "智能马桶", "吸顶灯"), names(goods, R.id.tv_gooods_name));

        // Row 1 is 实木地板; the detail screen gets its id and price as String extras, with the price
        // in the form "128.0".
        tapRow(goods, 1);
        // getNextStartedActivity removes the intent it returns, so each check sees only what the
        // tap just above it started.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1006", detail.getStringExtra("id"));
        assertEquals("128.0", detail.getStringExtra("price"));

        home.findViewById(R.id.tv_building_3).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodListActivity.class.getName(), list.getComponent().getClassName());
        // tv_building_3 passes 3 as the int extra "type", while tv_more below opens the same list
        // with no type at all.
        assertEquals(3, list.getIntExtra("type", 0));

        home.findViewById(R.id.tv_more).performClick();
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("type"));

        // The banner view's first child is its pager, and three pages are expected.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // The click is made only after the first page's image has loaded.
        waitUntil(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        banner.getChildAt(0).performClick();
        Intent fromBanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodListActivity.class.getName(), fromBanner.getComponent().getClassName());
        // A banner tap opens the goods list without a type.
        assertFalse(fromBanner.hasExtra("type"));
    }

    @Test
    public void goodsListFiltersByType() {
        GoodListActivity activity = start(GoodListActivity.class, new Intent().putExtra("type", 2));
        RecyclerView goods = activity.findViewById(R.id.recyclerView);
        waitForRows(goods, 5);
        // With type 2, exactly these five goods come back, in this order.
        assertEquals(Arrays.asList("实木地板", "强化地板", "复合地板", "竹地板", "乳胶漆地坪"), names(goods, R.id.tv_gooods_name));

        tapRow(goods, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // This row is the same product as row 1 on the home tab, so it carries the same id.
        assertEquals("1006", detail.getStringExtra("id"));
    }

    @Test
    public void goodsListLoadsMoreSearchesAndRefreshes() {
        GoodListActivity activity = start(GoodListActivity.class, new Intent());
        RecyclerView goods = activity.findViewById(R.id.recyclerView);
        View refresh = activity.findViewById(R.id.smartRefreshLayout);
        // The unfiltered first page has 20 rows; scrolling to the last one lets a pull-up start
        // load-more.
        waitForRows(goods, 20);
        goods.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        // A failed load-more ends, and the next one asks for the same page again.
        whileNetworkDown(() -> drag(refresh, -300));
        // A negative drag pulls up, which asks for the next page.
        drag(refresh, -300);
        // 25 rows are the first 20 plus the five rows of the next page.
        waitForRows(goods, 25);

        EditText name = activity.findViewById(R.id.ed_good_name);
        name.setText("乳胶漆");
        activity.findViewById(R.id.tv_search).performClick();
        // Searching 乳胶漆 leaves five rows.
        waitForRows(goods, 5);
        // Load-more keeps to the search, which has no second page.
        goods.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, -300);
        // One second of idling gives a load-more time to finish, and the count staying at 5 shows
        // it added nothing.
        idleFor(1000);
        assertEquals(5, goods.getAdapter().getItemCount());

        // Nothing matches: a toast, and the list stays as it was.
        name.setText("不存在的商品");
        activity.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> "没找到该商品信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, goods.getAdapter().getItemCount());

        // A refresh lists the whole first page again, without the search; a failed one ends first.
        goods.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A positive drag pulls down for refresh; the list is back at row 0 so that the pull
        // reaches the header.
        whileNetworkDown(() -> drag(refresh, 300));
        drag(refresh, 300);
        // Getting 20 rows again shows the refresh dropped the search text.
        waitForRows(goods, 20);
    }

    @Test
    public void goodsDetailShowsServerFieldsAndExtraPrice() {
        // The id and price come from the calling screen as String extras.
        BuildingGoodsDetailActivity activity = start(BuildingGoodsDetailActivity.class,
                new Intent().putExtra("id", "1011").putExtra("price", "99"));
        TextView name = activity.findViewById(R.id.tv_name);
        waitUntil(() -> name.length() > 0);
        assertEquals("净味乳胶漆", name.getText().toString());
        // The shown price is the "99" extra, not a server value, with ¥ in front.
        assertEquals("¥99", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("材料类别:    涂料", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        // The detail HTML reaches the WebView through loadDataWithBaseURL, and its image tag must
        // arrive intact.
        String html = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<img src=\"http://img.materials-shop.example/p1.png\">"));
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // Two banner pages are expected for this product.
        assertEquals(2, banner.getAdapter().getCount());

        activity.findViewById(R.id.img_back).performClick();
        // img_back finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGoodsLeaveDetailsAsTheyWere() {
        // The product server refuses the id (404); the mall server answers with another msg.
        BuildingGoodsDetailActivity detail = start(BuildingGoodsDetailActivity.class,
                new Intent().putExtra("id", "9999").putExtra("price", "1"));
        // Both detail screens start on the unknown id 9999, side by side.
        GooddetailActivity mall = start(GooddetailActivity.class, new Intent().putExtra("id", "9999"));
        // 1.5 s of idling lets both answers arrive before the checks.
        idleFor(1500);
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The WebView was never given any HTML.
        assertNull(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
        assertEquals("", ((TextView) mall.findViewById(R.id.tv_name)).getText().toString());
        // No description rows were added.
        assertEquals(0, ((RecyclerView) mall.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void materialTabListsCategoryLoadsMoreAndOpensDetail() {
        MainActivity activity = start(MainActivity.class, new Intent());
        View material = mainTab(activity, 1).getView();
        ViewPager pages = material.findViewById(R.id.viewpage);
        // Tab 1 holds a pager of seven category pages.
        assertEquals(7, pages.getAdapter().getCount());
        View sub = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        RecyclerView goods = sub.findViewById(R.id.recyclerView);
        // The first category shows ten rows, then two more after load-more, for 12 in all.
        waitForRows(goods, 10);
        goods.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = sub.findViewById(R.id.smartRefreshLayout);
        // A failed load-more ends, and the next one asks for the same page again.
        whileNetworkDown(() -> drag(refresh, -300));
        drag(refresh, -300);
        waitForRows(goods, 12);

        tapRow(goods, 11);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GooddetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 11, the last one added by load-more, opens the mall detail screen with id "2012".
        assertEquals("2012", detail.getStringExtra("id"));
    }

    @Test
    public void recreatedScreensListTheirCategoriesAgain() {
        // setup takes the activity through create, start and resume with its views laid out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // 辅料 under 我的 is shown too, so that its lists are restored as well.
        ViewPager my = mainTab(controller.get(), 4).getView().findViewById(R.id.viewpage);
        // Selecting page 2 makes the pager create that page before recreation.
        my.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        List<RecyclerView> lists = new ArrayList<>();
        addShownLists(controller.get().getSupportFragmentManager(), lists);
        // Ten is the number of leaf lists shown after recreation; adding a tab or another shown
        // page changes it.
        assertEquals(10, lists.size());
        for (RecyclerView list : lists) {
            // Each restored list must get an adapter and rows again, which shows the recreated
            // fragments load their data anew.
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        }
    }

    /** The lists of the fragments that hold no fragments of their own and show a view. */
    private static void addShownLists(FragmentManager fragments, List<RecyclerView> lists) {
        // Walks the fragments recursively: a fragment with children is a container and is searched
        // further, while a leaf adds its list only if it has a view holding recyclerView.
        for (Fragment fragment : fragments.getFragments()) {
            View view = fragment.getView();
            if (fragment.getChildFragmentManager().getFragments().isEmpty()) {
                if (view != null && view.findViewById(R.id.recyclerView) != null) {
                    lists.add(view.findViewById(R.id.recyclerView));
                }
            } else {
                addShownLists(fragment.getChildFragmentManager(), lists);
            }
        }
    }

    @Test
    public void mallDetailShowsTitleBannerAndDescriptionImages() {
        GooddetailActivity activity = start(GooddetailActivity.class, new Intent().putExtra("id", "2001"));
        RecyclerView images = activity.findViewById(R.id.recyclerView);
        waitForRows(images, 2);
        GoodsDetailContentAdapter rows = (GoodsDetailContentAdapter) images.getAdapter();
        // The description rows hold the image names taken from mgooDesc, in order and without any
        // address prefix.
        assertEquals("d1.png", rows.getItem(0).getImgUrl());
        assertEquals("d2.png", rows.getItem(1).getImgUrl());
        assertEquals("好物180-1", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // Three banner pages are expected, one per name in mgooManyImg.
        assertEquals(3, banner.getAdapter().getCount());
    }
}
