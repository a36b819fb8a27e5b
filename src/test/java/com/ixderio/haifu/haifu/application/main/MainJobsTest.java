/*
 * Exercises the main screen for two roles. The home grid is read straight from the adapter's item
 * list and compared in display order. A merchant starts on all stores, and the store result
 * returned by the picker is saved to myinfo and shown on the label and the statistics tab. A clerk
 * is tied to one store, so tapping the store label opens nothing. The My tab shows each role's
 * name and store, shows the pay-sign entry only for the merchant, and its entries open their own
 * screens.
 */
package com.ixderio.haifu.haifu.application.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** 主页三个标签、按角色的功能格子、商户切换门店、“我的”页。 */
@RunWith(AppTestRunner.class)
public class MainJobsTest {

    /** The names of the home grid, in the order shown. */
    @SuppressWarnings("unchecked")
    private static List<String> grid(Activity main) throws Exception {
        // The adapter class must declare a field named list that holds RoleFunctionBean items; it
        // is read by reflection, and its order is the order shown in the grid.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(R.id.rv_recycler_view)).getAdapter();
        Field list = adapter.getClass().getDeclaredField("list");
        list.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (RoleFunctionBean bean : (List<RoleFunctionBean>) list.get(adapter)) {
            names.add(bean.name);
        }
        return names;
    }

    @Test
    public void merchantHomeGridStorePickerAndTabs() throws Exception {
        Activity main = TestApp.login("merchant").get();
        // Lists are compared element by element, so both the set of functions and their order must
        // match what this role gets.
        assertEquals(java.util.Arrays.asList("会员中心", "扫码退款", "统计", "二维码管理", "门店管理", "员工管理", "消费者分析", "卡券核销"), grid(main));
        assertEquals("全部门店", TestApp.text(main, R.id.storeId));

        TestApp.click(main, R.id.storeId);
        // nextScreen skips any permission-request intent the main screen starts before the picker.
        Intent pick = MainOrdersTests.nextScreen();
        assertEquals("com.ixderio.haifu.haifu.application.store.SelectStoreActivity", pick.getComponent().getClassName());
        // The picker's result is fed back as if a store had been chosen, and main stores both its
        // id and its name in myinfo.
        shadowOf(main).receiveResult(pick, 1001, new Intent().putExtra("storeName", "好运来便利店（解放路店）").putExtra("storeId", 2));
        assertEquals(2, TestApp.myinfo().getInt("storeIdSelect", -1));
        assertEquals("好运来便利店（解放路店）", TestApp.myinfo().getString("storeNameSelect", null));
        // The replaceAll turns the label into the chain name followed by "(...", so the check
        // holds whether the label shows the full branch name or a cut-down form of it.
        assertEquals("好运来便利店(...", TestApp.text(main, R.id.storeId).replaceAll("（解放.*", "(..."));

        TestApp.click(main, R.id.txt_tongji);
        assertTrue(main.findViewById(R.id.txt_tongji).isSelected());
        // After a store is chosen, the statistics tab shows the chosen store's name.
        assertEquals("好运来便利店（解放路店）", TestApp.text(main, R.id.tv_storename));
        TestApp.click(main, R.id.txt_my);
        assertEquals("王明", TestApp.text(main, R.id.myusername));
        assertEquals("好运来便利店", TestApp.text(main, R.id.storename));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pt_pay_sign).getVisibility());
        assertFalse(main.findViewById(R.id.txt_main).isSelected());
    }

    @Test
    public void clerkSeesItsOwnFunctionsAndMyTabEntries() throws Exception {
        Activity main = TestApp.login("clerk").get();
        assertEquals(java.util.Arrays.asList("会员中心", "扫码退款", "统计", "消费者分析", "卡券核销", "免押借还"), grid(main));
        // A clerk's label shows its own store, and tapping it must start no screen apart from a
        // permission request.
        assertEquals("好运来便利店（人民路店）", TestApp.text(main, R.id.storeId));
        TestApp.click(main, R.id.storeId);
        MainOrdersTests.assertNoScreen();

        TestApp.click(main, R.id.txt_my);
        assertEquals("张伟", TestApp.text(main, R.id.myusername));
        assertEquals("好运来便利店（人民路店）", TestApp.text(main, R.id.storename));
        assertEquals(View.GONE, main.findViewById(R.id.pt_pay_sign).getVisibility());
        String[] screens = {"application.messagecenter.MessageCenterActivity", "application.menumy.setting.SettingActivity",
                "application.menumy.about.AboutActivity"};
        int[] entries = {R.id.iw_click_message, R.id.bn_setting, R.id.aboutlayout};
        // The screens and entries arrays are paired by index, so each click must open the screen
        // in the same slot.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals("com.ixderio.haifu.haifu." + screens[i], MainOrdersTests.nextScreen().getComponent().getClassName());
        }
    }
}
