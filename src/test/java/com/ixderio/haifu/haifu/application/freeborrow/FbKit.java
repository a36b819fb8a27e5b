package com.ixderio.haifu.haifu.application.freeborrow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage.MerchandiseGetFragment;
import com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage.MerchandiseRentFragment;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** What the free-borrow tests share: reaching a screen from the menu, list rows, dialogs, popups, server records. */
final class FbKit {

    private FbKit() {
    }

    /** Logs in, opens the free-borrow menu as the home grid does, taps the tile and returns the screen it opens. */
    static Activity open(String user, int tile) {
        TestApp.loginIntent(user);
        return menu(tile);
    }

    /** Opens the free-borrow menu as the home grid does, taps the tile and returns the screen it opens. */
    static Activity menu(int tile) {
        Activity menu = TestApp.start(FreeBorrowManageActivity.class, null).get();
        TestApp.click(menu, tile);
        return TestApp.start(TestApp.nextStarted()).get();
    }

    // ------------------------------------------------------------------ views

    /** The visible TextView under root whose text is exactly the given one, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A finger tap (down, up) on the view, for views that tell taps from drags. */
    static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        TestApp.idle();
    }

    /** The goods page (0 本店出租商品, 1 可领取商品) of the goods screen. */
    static View page(Activity goods, int index) {
        for (Fragment f : ((FragmentActivity) goods).getSupportFragmentManager().getFragments()) {
            if (index == 0 ? f instanceof MerchandiseRentFragment : f instanceof MerchandiseGetFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The rows the pull-to-refresh list under root shows (none while the list is hidden), as its adapter builds them. */
    static List<View> rows(View root) {
        PullToRefreshListView p = root.findViewById(R.id.lw_integral_list);
        List<View> rows = new ArrayList<>();
        ListView lv = p.getRefreshableView();
        ListAdapter a = lv.getAdapter();
        if (p.getVisibility() != View.VISIBLE || a == null) {
            return rows;
        }
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, lv);
            if (v != null && v.findViewById(R.id.tv_name) != null) {
                rows.add(v);
            }
        }
        return rows;
    }

    /** Pulls the list under root up (load more), as the finger does at its end. */
    @SuppressWarnings("unchecked")
    static void pullUp(View root) throws Exception {
        PullToRefreshListView p = root.findViewById(R.id.lw_integral_list);
        java.lang.reflect.Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(p)).onPullUpToRefresh(p);
    }

    /** The row showing the text, or null. */
    static View row(View root, String text) {
        for (View v : rows(root)) {
            if (find(v, text) != null) {
                return v;
            }
        }
        return null;
    }

    /** A button of the goods row showing the name (either page). */
    static TextView rowButton(Activity goods, String name, int buttonId) {
        for (int i = 0; i < 2; i++) {
            View row = row(page(goods, i), name);
            if (row != null && row.findViewById(buttonId) != null) {
                return row.findViewById(buttonId);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps order rows until one opens the detail of the given order; starts and returns that screen. */
    static Activity openRow(Activity orders, int orderId) {
        clearStarted();
        for (View row : rows(orders.getWindow().getDecorView())) {
            row.performClick();
            Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
            if (next != null && next.getIntExtra("id", 0) == orderId) {
                return TestApp.start(next).get();
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    /** Forgets the screens started so far. */
    static void clearStarted() {
        while (shadowOf(TestApp.app()).getNextStartedActivity() != null) {
            // drain
        }
    }

    /** Taps the anchor, waits for the popup it opens and taps the item of its list with that text. */
    static void popupPick(Activity a, int anchorId, String text) {
        PopupWindow before = shadowOf(TestApp.app()).getLatestPopupWindow();
        TestApp.click(a, anchorId);
        TestApp.waitFor(() -> shadowOf(TestApp.app()).getLatestPopupWindow() != before);
        PopupWindow pw = shadowOf(TestApp.app()).getLatestPopupWindow();
        ListView lv = pw.getContentView().findViewById(R.id.lv_popupwindow);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View item = lv.getAdapter().getView(i, null, lv);
            if (find(item, text) != null) {
                lv.performItemClick(item, i, i);
                TestApp.idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + text);
    }

    // ------------------------------------------------------------------ dialogs

    static void dialogClick(int viewId) {
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        TestApp.idle();
    }

    static void dialogType(int viewId, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(viewId)).setText(text);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : TestApp.texts(d.getWindow().getDecorView());
    }

    // ------------------------------------------------------------------ server records

    static JsonObject goods(int id) {
        return record("freeBorrowGoods", "id", id);
    }

    static JsonObject order(int id) {
        return record("freeBorrowOrders", "id", id);
    }

    /** The rental settings of the store of manager and clerk (人民路店). */
    static JsonObject storeConfig() {
        return record("freeBorrowStores", "storeId", 1);
    }

    private static JsonObject record(String collection, String field, Object value) {
        State st = AppTestRunner.server().state();
        synchronized (st) {
            JsonObject o = st.find(collection, field, value);
            return o == null ? null : o.deepCopy();
        }
    }
}
