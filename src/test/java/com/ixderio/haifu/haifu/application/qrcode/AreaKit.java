/*
 * Gathers the UI steps that the QR code, store and employee tests repeat, built on Robolectric
 * shadows and the TestApp helpers. Each action that can post work ends with TestApp.idle or
 * advance, so the next read sees its effects. Lists are read through their own adapter, which
 * skips the pull-to-refresh header and footer. Taps add the header count back, so the screen's
 * listener gets the position a real tap would give.
 */
package com.ixderio.haifu.haifu.application.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the QR code, store and employee tests: the area's dialogs, popups, lists and result hand-back. */
public final class AreaKit {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AreaKit() {
    }

    /** The server's object of a collection, by id. */
    public static JsonObject find(String collection, Object id) {
        // Looks the object up by its "id" field in the server's state.
        return AppTestRunner.server().state().find(collection, "id", id);
    }

    /** The screen the app opened last, started with the app's Intent. */
    public static Activity open() {
        // Starts the Intent the app fired last, as the system would, and returns the created
        // screen.
        return TestApp.start(TestApp.nextStarted()).get();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    public static void back(Activity caller, Activity callee) {
        // Screens are driven by hand, so the callee's result code and Intent are delivered to the
        // caller through its shadow, matched by the callee's own Intent.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        TestApp.idle();
    }

    /** Types into the open input dialog (DialogEditYourself) and taps 确定. */
    public static void input(String text) {
        // Uses the most recently shown dialog, so the input dialog must already be open.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_dialog_content)).setText(text);
        d.findViewById(R.id.bn_dialog_ok).performClick();
        TestApp.idle();
    }

    /** Picks an item of the open choice dialog (DialogChooseYourself). */
    public static void choose(String item) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter a = d.getListView().getAdapter();
        // Compares each item's string form, and the first equal item is clicked; if none matches,
        // it throws so a renamed item fails at this step.
        for (int i = 0; i < a.getCount(); i++) {
            if (item.equals(String.valueOf(a.getItem(i)))) {
                shadowOf(d).clickOnItem(i);
                TestApp.idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Taps a view of the latest dialog. */
    public static void tapInDialog(int viewId) {
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        TestApp.idle();
    }

    /** Picks an item of the drop-down (PopUpWindow) being shown, waiting for it (an earlier one is dismissed). */
    public static void popupItem(int position) {
        // Waits because the new drop-down may show only after the earlier one is dismissed;
        // latestPopup is read again each time.
        TestApp.waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        ListView lv = latestPopup().getContentView().findViewById(R.id.lv_popupwindow);
        // The position is also passed as the item id.
        lv.performItemClick(null, position, position);
        TestApp.idle();
    }

    public static PopupWindow latestPopup() {
        return shadowOf(TestApp.app()).getLatestPopupWindow();
    }

    /** The list's own adapter (without pull-to-refresh's header and footer). */
    public static ListAdapter adapter(ListView lv) {
        ListAdapter a = lv.getAdapter();
        // Pull-to-refresh wraps the adapter in a HeaderViewListAdapter; unwrapping it makes
        // position 0 the first data row.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Rows of the list's own adapter (0 when none is set yet). */
    public static int rows(ListView lv) {
        ListAdapter a = adapter(lv);
        // Returns 0 before the screen has set an adapter, so wait conditions can poll from the
        // start.
        return a == null ? 0 : a.getCount();
    }

    /** The row view of the list's own adapter. */
    public static View row(ListView lv, int position) {
        // Builds a new row view with no view to recycle, so the result does not depend on what is
        // on screen.
        return adapter(lv).getView(position, null, lv);
    }

    /** The text of a TextView of a row. */
    public static String rowText(ListView lv, int position, int viewId) {
        return ((TextView) row(lv, position).findViewById(viewId)).getText().toString();
    }

    /** Taps a row, as the list hands it to its OnItemClickListener. */
    public static void tapRow(ListView lv, int position) {
        // Callers count positions in the list's own adapter, but the ListView's listener counts
        // header rows too. With one header, for example, row 0 is tapped as position 1.
        int p = position + lv.getHeaderViewsCount();
        // The id comes from the wrapping adapter at the shifted position.
        lv.performItemClick(null, p, lv.getAdapter().getItemId(p));
        TestApp.idle();
    }

    /** Taps the row's swipe menu (启用 / 禁用). */
    public static void tapRowMenu(ListView lv, int position) {
        // Clicks the menu of a row view built by row(), not of a row shown on screen.
        row(lv, position).findViewById(R.id.ll_li).performClick();
        TestApp.idle();
    }

    /** A finger tap (down and up in place) on the view, e.g. the on/off switch. */
    public static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap, not a drag; advancing 100 ms
        // then lets work posted with a delay run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.advance(100);
    }

    /** Types the text and presses Enter in an EditText (the list screens' search boxes). */
    public static void search(Activity a, int editId, String text) {
        EditText e = a.findViewById(editId);
        e.setText(text);
        // Both the down and the up of Enter are sent, as a real key press would send them.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestApp.idle();
    }

    /** The Intent of the next screen, whose class is checked. */
    public static Intent next(Class<? extends Activity> expected) {
        Intent i = TestApp.nextStarted();
        // Checks the class here, so a wrong screen fails with both class names instead of failing
        // later in a cast or lookup.
        if (!i.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("opened " + i.getComponent().getClassName() + ", not " + expected.getName());
        }
        return i;
    }
}
