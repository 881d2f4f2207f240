/*
 * Robolectric tests of the main screen. The bottom tabs and the pager follow each other in both
 * directions. The agreement dialog keeps its confirm button tied to the checkbox and shows on each
 * start until it is confirmed. A second back press straight after the first finishes the activity.
 * Each test opens the screen through StandInSupport.start, which idles the main looper so that
 * posted start-up work has run before anything is asserted.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.example.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInSupport {

    @Test
    public void tabsAndPagerMoveTogether() {
        MainActivity activity = start(MainActivity.class, new Intent());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        // The test relies on each child of tab_layout being one tab, and on a tab's index being
        // the same as its pager page.
        assertEquals(5, tabs.getChildCount());

        // A tap on tab 3 must turn the pager to page 3 and mark that tab as selected.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());

        // This checks the other direction: turning the pager in code must move the selection to
        // tab 1 and clear it from tab 3.
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(3).isSelected());
    }

    @Test
    public void agreementIsAskedUntilConfirmed() {
        start(MainActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button confirm = dialog.findViewById(R.id.alert_btn);
        CheckBox box = dialog.findViewById(R.id.alert_cb);
        // Confirm starts disabled and follows the checkbox: each click toggles the box, and the
        // button with it.
        assertFalse(confirm.isEnabled());
        box.performClick();
        assertTrue(confirm.isEnabled());
        box.performClick();
        assertFalse(confirm.isEnabled());

        // The close icon hides the dialog but stores nothing, so the next start asks again.
        dialog.findViewById(R.id.alert_iv_finish).performClick();
        assertFalse(dialog.isShowing());
        MainActivity second = start(MainActivity.class, new Intent());
        assertEquals(false, SharedPreferencesHelper.get(second, "isAggrer", false));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());

        // Ticking the box and then confirming must hide the dialog and store isAggrer as true.
        again.findViewById(R.id.alert_cb).performClick();
        again.findViewById(R.id.alert_btn).performClick();
        assertFalse(again.isShowing());
        assertEquals(true, SharedPreferencesHelper.get(second, "isAggrer", false));

        // Clearing ShadowDialog's record first means a null latest dialog proves the third start
        // opened no dialog, instead of returning the one from before.
        ShadowDialog.reset();
        start(MainActivity.class, new Intent());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        MainActivity activity = start(MainActivity.class, new Intent());
        // The same ACTION_DOWN event is sent twice. The first press only shows the R.string.back
        // toast and leaves the activity running. The second, sent straight after, finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
