/*
 * Robolectric tests of the 我的 tab's content and of the two article screens, run against
 * StandInServer. The tab's inner pager has three titled pages, switched by its tab strip. The
 * specials list loads ten rows, opens an article by id and loads more again after a failed
 * attempt. The detail screens show a title with typed text or image blocks. The news page loads
 * its address in a WebView that keeps followed links to itself. The helpers reach fragments
 * through MyPagerAdapter.getItem and lay rows out before reading them.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.anjuzhaungxiu.FragmentTest;
import com.example.anjuzhaungxiu.RenovationHomeDetailActivity;
import com.example.anjuzhaungxiu.SpecialArticleDetailActivity;
import com.example.anjuzhaungxiu.SpecialFragment;
import com.example.building_material.BuildingMaterial4Fragment;
import com.example.education.adapter.MyPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenovationTest extends StandInSupport {

    /** The 我的 tab's pager, reached as a user would: by tapping the fifth bottom tab. */
    private static ViewPager myPages(MainActivity activity) {
        // Index 4 is the fifth tab. Idling after the tap lets the work posted by the switch run
        // before the page's fragment view is read.
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The test relies on getItem returning the fragment the pager already shows, because
        // getView() is read from it. A fragment made fresh here would have no view.
        Fragment my = ((MyPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return my.getView().findViewById(R.id.viewpage);
    }

    private static Fragment page(ViewPager pager, int position) {
        return ((MyPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Waits for exactly types.length rows. It then checks each row's view type, scrolls the row
     * into view and checks its root id: type 1 must be a text row (tv_content_text) and any other
     * type an image row (img_content_imageview). For example, 1, 2, 1, 2 expects text, image,
     * text, image.
     */
    private static void assertBlocks(RecyclerView blocks, int... types) {
        waitForRows(blocks, types.length);
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], blocks.getAdapter().getItemViewType(i));
            // Scrolling and then idling lays out row i, so findViewHolderForAdapterPosition
            // returns a holder instead of null for rows below the first screen.
            blocks.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = blocks.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(types[i] == 1 ? R.id.tv_content_text : R.id.img_content_imageview, row.getId());
        }
    }

    @Test
    public void myTabHostsSpecialsNewsAndAccessories() {
        MainActivity activity = start(MainActivity.class, new Intent());
        ViewPager pages = myPages(activity);
        PagerAdapter adapter = pages.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("专题", adapter.getPageTitle(0));
        assertEquals("资讯", adapter.getPageTitle(1));
        assertEquals("辅料", adapter.getPageTitle(2));
        assertTrue(page(pages, 0) instanceof SpecialFragment);

        // The strip is found beside the pager in the pager's parent. Its first child holds the
        // tabs, so grandchild 2 is the third tab, 辅料.
        ViewGroup strip = ((View) pages.getParent()).findViewById(R.id.tablayout);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.getCurrentItem());
        Fragment accessories = page(pages, 2);
        assertTrue(accessories instanceof BuildingMaterial4Fragment);
        // isShown is true only if this view and all its parents are visible, so the accessories
        // page must be on screen, not only created.
        assertTrue(accessories.getView().isShown());
    }

    @Test
    public void specialsPageLoadMoreAndOpenArticle() {
        MainActivity activity = start(MainActivity.class, new Intent());
        View specials = page(myPages(activity), 0).getView();
        RecyclerView rows = specials.findViewById(R.id.recyclerView);
        // The first answer must give exactly ten rows before any row is read.
        waitForRows(rows, 10);
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小户型收纳指南", ((TextView) first.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("小户型收纳避坑", ((TextView) first.findViewById(R.id.tv_2)).getText().toString());

        // The row's second title, tv_2, opens its own article, id 3002. It does not open the
        // article whose title is shown in tv_1.
        first.findViewById(R.id.tv_2).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3002", article.getStringExtra("id"));

        // A pull up counts only when the list cannot scroll any further, so row 9, the last, is
        // brought into view before dragging.
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = specials.findViewById(R.id.smartRefreshLayout);
        // A failed load-more ends, and the next one asks for the same page again.
        whileNetworkDown(() -> drag(refresh, -300));
        assertEquals(10, rows.getAdapter().getItemCount());
        // With the server answering again, the same pull must add the next two rows, making 10 + 2
        // = 12.
        drag(refresh, -300);
        waitForRows(rows, 12);
    }

    @Test
    public void articleShowsTitleAndBlocks() {
        Activity activity = start(SpecialArticleDetailActivity.class, new Intent().putExtra("id", "3001"));
        TextView title = activity.findViewById(R.id.tv_article_title);
        // A block of another type that carries an image shows as an image.
        assertBlocks(activity.findViewById(R.id.recyclerView), 1, 2, 1, 2);
        // The title is read after assertBlocks has waited for the rows, so the screen's answer has
        // arrived by then.
        assertEquals("小户型收纳指南", title.getText().toString());
    }

    @Test
    public void noteShowsTitleAndBlocks() {
        // The note is chosen by its id extra, 502. Its blocks are expected to be image, text,
        // image.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("id", "502");
        Activity activity = start(RenovationHomeDetailActivity.class, intent);
        assertBlocks(activity.findViewById(R.id.recyclerView), 2, 1, 2);
        assertEquals("旧房翻新笔记", ((TextView) activity.findViewById(R.id.tv_article_title)).getText().toString());
    }

    @Test
    public void newsTabLoadsItsAddressInside() {
        MainActivity activity = start(MainActivity.class, new Intent());
        ViewPager pages = myPages(activity);
        // Turning the inner pager in code and then idling brings up the 资讯 page, whose view is
        // read below.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment news = page(pages, 1);
        assertTrue(news instanceof FragmentTest);
        WebView web = news.getView().findViewById(R.id.webView);
        // The whole URL, query included, must equal the last address the shadow WebView recorded.
        assertEquals("http://zixun.m.jia.com/zixun/house?page_num=2&page_count=122", shadowOf(web).getLastLoadedUrl());
        // A false return means the WebView loads the followed link itself instead of handing it
        // elsewhere.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://zixun.m.jia.com/zixun/1"));
    }
}
