/*
 * Helpers shared by the member tests for starting screens, working dialogs, popups and lists, and
 * reading the server state held by AppTestRunner. Screen and dialog helpers run TestApp.idle after
 * each action so that posted work finishes before the next step. List helpers lay views out at a
 * fixed size, because rows exist only after a layout pass. printed() drains the queue of
 * started-service Intents, so each call sees only what came after the one before.
 */
package com.ixderio.haifu.haifu.application.member;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Small drivers for the member screens' dialogs, popups and lists (test code only). */
final class MemberScreens {

    private MemberScreens() {
    }

    /** Starts the screen as its caller does: an explicit Intent with the given extras (name, value, ...). */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(TestApp.app(), screen);
        // extras alternate name and value; an odd count fails on extras[i + 1], and a name that is
        // not a String fails the cast.
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            // Integer and Long are tested before Serializable so they go through the int and long
            // putExtra overloads.
            if (v instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) v);
            } else if (v instanceof Long) {
                intent.putExtra((String) extras[i], (Long) v);
            } else if (v instanceof java.io.Serializable && !(v instanceof String)) {
                intent.putExtra((String) extras[i], (java.io.Serializable) v);
            } else {
                // Strings and null values end up here; any other non-Serializable value fails the
                // String cast.
                intent.putExtra((String) extras[i], (String) v);
            }
        }
        // get() returns the created Activity so the test can find views on it.
        return TestApp.start(screen, intent).get();
    }

    /** Starts the screen from the Intent the app built. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent started) {
        return (T) TestApp.start(started).get();
    }

    static String nextScreen() {
        // Reads only the class name of the next started Intent, which is enough to tell which
        // screen was opened.
        return TestApp.nextStarted().getComponent().getClassName();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    /** True when a dialog is shown whose content holds the view. */
    static boolean dialogWith(int id) {
        // Never asserts, so it can be polled by waitFor: false while no dialog exists, it is not
        // showing, or it lacks the view.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        // The failure message uses the resource entry name, so a missing view is named rather than
        // given as a number.
        assertNotNull("no view " + TestApp.app().getResources().getResourceEntryName(id), v);
        v.performClick();
        // Runs posted work after the click so that the dialogs and toasts it triggers exist before
        // the next step.
        TestApp.idle();
    }

    static void clickInDialog(int id) {
        click(dialog().getWindow().getDecorView(), id);
    }

    /**
     * Sets the text without idling and without a null check, so a wrong id fails as a
     * NullPointerException.
     */
    static void typeInDialog(int id, String text) {
        ((EditText) dialog().getWindow().getDecorView().findViewById(id)).setText(text);
    }

    /** The content of the PopupWindow shown last. */
    static View popup() {
        // The popup is taken from the application shadow, not from any one screen.
        PopupWindow p = shadowOf(TestApp.app()).getLatestPopupWindow();
        assertNotNull("no popup shown", p);
        return p.getContentView();
    }

    /** Clicks an item of the PopUpWindow list popup (base.ui.popupwindow.top). */
    static void pickInPopup(int position) {
        ListView list = popup().findViewById(com.ixderio.haifu.haifu.R.id.lv_popupwindow);
        // Passes the child view when it is laid out and null otherwise; the position is used as
        // the id too.
        list.performItemClick(list.getChildCount() > position ? list.getChildAt(position) : null, position, position);
        TestApp.idle();
    }

    static void pressEnter(Activity screen, int editId) {
        EditText e = screen.findViewById(editId);
        // Both the down and the up event are sent, because an editor listening for either one must
        // see it.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestApp.idle();
    }

    /** Lays the list out and returns the view of the given adapter position. */
    static View row(RecyclerView list, int position) {
        // The exact 1080 by 4000 size gives the list room to bind its first rows; a position
        // outside what fits has no holder and fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** Lays the list out and returns the texts of its rows (bound rows show their texts once attached). */
    static String texts(ListView list) {
        // The taller 6000 height lets more rows be attached, since only attached rows show their
        // texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        TestApp.idle();
        return TestApp.texts(list);
    }

    /** The texts the app sent to the receipt printer since the last call (BluetoothPrinterService intents). */
    static String printed() {
        StringBuilder sb = new StringBuilder();
        Intent i;
        // Takes every started-service Intent, not only the printer's, and keeps only String
        // extras, one per line.
        while ((i = shadowOf(TestApp.app()).getNextStartedService()) != null) {
            if (i.getExtras() != null) {
                for (String k : i.getExtras().keySet()) {
                    Object v = i.getExtras().get(k);
                    if (v instanceof String) {
                        sb.append(v).append('\n');
                    }
                }
            }
        }
        return sb.toString();
    }

    static JsonObject find(String collection, String field, Object value) {
        return AppTestRunner.server().state().find(collection, field, value);
    }

    static List<JsonObject> where(String collection, String field, Object value) {
        // Returns a new list, so changing it leaves the server's collection as it is; the
        // JsonObjects in it are still the server's own.
        return new ArrayList<>(AppTestRunner.server().state().where(collection, field, value));
    }

    static JsonObject member(long id) {
        return find("members", "id", id);
    }
}
