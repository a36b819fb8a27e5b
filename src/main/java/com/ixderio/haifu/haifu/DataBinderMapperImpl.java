/*
 * Turns a layout resource id plus the tag on an inflated root view into the matching binding
 * object for 72 layouts, and answers the other lookups that DataBinderMapper declares. A
 * getDataBinder call first translates the R.layout id into a dense local number from 1 to 72
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two switch helpers by blocks of 50, and
 * that helper checks the view's tag string before it constructs the binding. getLayoutId runs the
 * other way, from tag string to R.layout id, and convertBrIdToString turns a numeric
 * binding-variable id into its name. All tables are static, filled once by static initializers and
 * only read afterwards, and they must stay in step: each layout needs a local constant, a lookup
 * entry, a case in the helper its number selects and a tag entry. collectDependencies returns one
 * further mapper from the data-binding base adapters library.
 */
package com.ixderio.haifu.haifu;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.databinding.ActivityAddQrcodeBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityCardVerificationBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityCloudSpeakerBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityCouponCenterBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityCustomerAnalysisBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeAddBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeChangeInfoBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityFreeborrowManageBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralMallDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralMallListBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralMerchantListBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralSubsidiaryBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberAgreeBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberConsumptionRecordBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberInfoBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberManagerBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberReceiveSuccessBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberRecordDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberRecordListBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMemberThreeBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityMerchandistManageBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityPaySignBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityQrcodeDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityReceiveMoneyBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityRegeistMemberBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityResetBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderManageBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderSearchBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivitySearchBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityStoreDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityStoreSettingBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityStoredBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityStoredReceiveSuccessBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityValueDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityVerificationRecordBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityVerificationRecordDetailBindingImpl;
import com.ixderio.haifu.haifu.databinding.ActivityWebappBindingImpl;
import com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBindingImpl;
import com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWhiteBindingImpl;
import com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWithLineBindingImpl;
import com.ixderio.haifu.haifu.databinding.CommonSearchBindingImpl;
import com.ixderio.haifu.haifu.databinding.DialogCancelOrderBindingImpl;
import com.ixderio.haifu.haifu.databinding.DialogEditNoteBindingImpl;
import com.ixderio.haifu.haifu.databinding.DialogFinancialExchangeBindingImpl;
import com.ixderio.haifu.haifu.databinding.DialogGiftSureBindingImpl;
import com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBindingImpl;
import com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBindingImpl;
import com.ixderio.haifu.haifu.databinding.IntegralHeadItemBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemIntegralListBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemListviewBindBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemListviewShoppingBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemMemberListBackBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemMemberListBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemPopupwindowBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemStoredBindingImpl;
import com.ixderio.haifu.haifu.databinding.ItemVerificationRecordListBindingImpl;
import com.ixderio.haifu.haifu.databinding.MemberRecordHeadItemBindingImpl;
import com.ixderio.haifu.haifu.databinding.MemberRecordListItemBindingImpl;
import com.ixderio.haifu.haifu.databinding.PopupwindowBackmoneyBindBindingImpl;
import com.ixderio.haifu.haifu.databinding.PopupwindowBindingImpl;
import com.ixderio.haifu.haifu.databinding.PopupwindowCenterBindBindingImpl;
import com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBindingImpl;
import com.ixderio.haifu.haifu.databinding.PopupwindowPhoneBindingImpl;
import com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBindingImpl;
import com.ixderio.haifu.haifu.databinding.RvCouponCenterBindingImpl;
import com.ixderio.haifu.haifu.databinding.SearchHeadBindingImpl;
import com.ixderio.haifu.haifu.databinding.ShowPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats that 0 as "not one of this mapper's layouts", so a constant set to 0
   * would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYADDQRCODE = 1;

  private static final int LAYOUT_ACTIVITYCARDVERIFICATION = 2;

  private static final int LAYOUT_ACTIVITYCLOUDSPEAKER = 3;

  private static final int LAYOUT_ACTIVITYCOUPONCENTER = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMERANALYSIS = 5;

  private static final int LAYOUT_ACTIVITYEMPLOYEEADD = 6;

  private static final int LAYOUT_ACTIVITYEMPLOYEECHANGEINFO = 7;

  private static final int LAYOUT_ACTIVITYEMPLOYEEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYFREEBORROWMANAGE = 9;

  private static final int LAYOUT_ACTIVITYINTEGRALDETAIL = 10;

  private static final int LAYOUT_ACTIVITYINTEGRALMALLDETAIL = 11;

  private static final int LAYOUT_ACTIVITYINTEGRALMALLLIST = 12;

  private static final int LAYOUT_ACTIVITYINTEGRALMERCHANTLIST = 13;

  private static final int LAYOUT_ACTIVITYINTEGRALSUBSIDIARY = 14;

  private static final int LAYOUT_ACTIVITYMEMBER = 15;

  private static final int LAYOUT_ACTIVITYMEMBERAGREE = 16;

  private static final int LAYOUT_ACTIVITYMEMBERCONSUMPTIONRECORD = 17;

  private static final int LAYOUT_ACTIVITYMEMBERINFO = 18;

  private static final int LAYOUT_ACTIVITYMEMBERMANAGER = 19;

  private static final int LAYOUT_ACTIVITYMEMBERRECEIVESUCCESS = 20;

  private static final int LAYOUT_ACTIVITYMEMBERRECORDDETAIL = 21;

  private static final int LAYOUT_ACTIVITYMEMBERRECORDLIST = 22;

  private static final int LAYOUT_ACTIVITYMEMBERTHREE = 23;

  private static final int LAYOUT_ACTIVITYMERCHANDISTMANAGE = 24;

  private static final int LAYOUT_ACTIVITYPAYSIGN = 25;

  private static final int LAYOUT_ACTIVITYQRCODEDETAIL = 26;

  private static final int LAYOUT_ACTIVITYRECEIVEMONEY = 27;

  private static final int LAYOUT_ACTIVITYREGEISTMEMBER = 28;

  private static final int LAYOUT_ACTIVITYRESET = 29;

  private static final int LAYOUT_ACTIVITYSCENICORDERDETAIL = 30;

  private static final int LAYOUT_ACTIVITYSCENICORDERMANAGE = 31;

  private static final int LAYOUT_ACTIVITYSCENICORDERSEARCH = 32;

  private static final int LAYOUT_ACTIVITYSCENICSCANRESULT = 33;

  /**
   * Number 34. The next four constants are declared in a different order from their values (37,
   * 35, 38, 36), so read the value, not the position, to decide which helper handles a layout.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 34;

  /**
   * Numbered 37 although declared right after 34. The value sits between activity_store_setting
   * (36) and activity_stored_receive_success (38), which matches the order of the put calls in the
   * static block.
   */
  private static final int LAYOUT_ACTIVITYSTORED = 37;

  /**
   * 35 is at most 50, so (35 - 1) / 50 = 0 and this layout is handled by
   * internalGetViewDataBinding0, like its neighbours.
   */
  private static final int LAYOUT_ACTIVITYSTOREDETAIL = 35;

  private static final int LAYOUT_ACTIVITYSTOREDRECEIVESUCCESS = 38;

  /**
   * 36 is below 37 in value. In internalGetViewDataBinding0 the case for activity_store_setting
   * comes right after activity_store_detail, following the values rather than these declarations.
   */
  private static final int LAYOUT_ACTIVITYSTORESETTING = 36;

  private static final int LAYOUT_ACTIVITYVALUEDETAIL = 39;

  private static final int LAYOUT_ACTIVITYVERIFICATIONRECORD = 40;

  private static final int LAYOUT_ACTIVITYVERIFICATIONRECORDDETAIL = 41;

  /**
   * 42 is the last activity layout. The toolbar, search and dialog layouts that follow still fall
   * in the first block of 50.
   */
  private static final int LAYOUT_ACTIVITYWEBAPP = 42;

  private static final int LAYOUT_COMMONBACKBINDTOOLBAR = 43;

  private static final int LAYOUT_COMMONBACKBINDTOOLBARWHITE = 44;

  private static final int LAYOUT_COMMONBACKBINDTOOLBARWITHLINE = 45;

  private static final int LAYOUT_COMMONSEARCH = 46;

  private static final int LAYOUT_DIALOGCANCELORDER = 47;

  private static final int LAYOUT_DIALOGEDITNOTE = 48;

  private static final int LAYOUT_DIALOGFINANCIALEXCHANGE = 49;

  /**
   * 50 is the highest number that internalGetViewDataBinding0 handles: (50 - 1) / 50 = 0 in
   * getDataBinder, so dialog_gift_sure is the final case of the first helper.
   */
  private static final int LAYOUT_DIALOGGIFTSURE = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, so this constant and every later one up to 72 is
   * matched in internalGetViewDataBinding1. Renumbering a layout across the 50 boundary means
   * moving its case to the other helper.
   */
  private static final int LAYOUT_FRAGMENTMERCHANDISEGET = 51;

  private static final int LAYOUT_FRAGMENTMERCHANDISERENT = 52;

  private static final int LAYOUT_INTEGRALHEADITEM = 53;

  private static final int LAYOUT_ITEMINTEGRALLIST = 54;

  private static final int LAYOUT_ITEMLISTVIEWBIND = 55;

  private static final int LAYOUT_ITEMLISTVIEWSHOPPING = 56;

  private static final int LAYOUT_ITEMMEMBERLIST = 57;

  private static final int LAYOUT_ITEMMEMBERLISTBACK = 58;

  private static final int LAYOUT_ITEMPOPUPWINDOW = 59;

  private static final int LAYOUT_ITEMSTORED = 60;

  private static final int LAYOUT_ITEMVERIFICATIONRECORDLIST = 61;

  private static final int LAYOUT_MEMBERRECORDHEADITEM = 62;

  private static final int LAYOUT_MEMBERRECORDLISTITEM = 63;

  private static final int LAYOUT_POPUPWINDOW = 64;

  private static final int LAYOUT_POPUPWINDOWBACKMONEYBIND = 65;

  private static final int LAYOUT_POPUPWINDOWCENTERBIND = 66;

  private static final int LAYOUT_POPUPWINDOWEDITKUCUN = 67;

  private static final int LAYOUT_POPUPWINDOWPHONE = 68;

  private static final int LAYOUT_POPUPWINDOWPHONECODE = 69;

  private static final int LAYOUT_RVCOUPONCENTER = 70;

  private static final int LAYOUT_SEARCHHEAD = 71;

  /**
   * 72 is the highest local number and equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A layout numbered 101 or more would
   * compute block 2, which has no case in getDataBinder, so that method would return null for it.
   */
  private static final int LAYOUT_SHOWPAGE = 72;

  /**
   * Translates an R.layout id into the local number used by the switch labels. It is filled once
   * by the static block below when the class is initialised and only read afterwards. The 72 is an
   * initial capacity, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // Each put pairs one R.layout id with its local constant. If a layout is missing here,
    // getDataBinder returns null for it even when a helper has a case, because get yields 0 and
    // the > 0 test fails.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_qrcode, LAYOUT_ACTIVITYADDQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_verification, LAYOUT_ACTIVITYCARDVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_speaker, LAYOUT_ACTIVITYCLOUDSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_center, LAYOUT_ACTIVITYCOUPONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_analysis, LAYOUT_ACTIVITYCUSTOMERANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_add, LAYOUT_ACTIVITYEMPLOYEEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_change_info, LAYOUT_ACTIVITYEMPLOYEECHANGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_detail, LAYOUT_ACTIVITYEMPLOYEEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_freeborrow_manage, LAYOUT_ACTIVITYFREEBORROWMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_detail, LAYOUT_ACTIVITYINTEGRALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_mall_detail, LAYOUT_ACTIVITYINTEGRALMALLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_mall_list, LAYOUT_ACTIVITYINTEGRALMALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_merchant_list, LAYOUT_ACTIVITYINTEGRALMERCHANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_subsidiary, LAYOUT_ACTIVITYINTEGRALSUBSIDIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_agree, LAYOUT_ACTIVITYMEMBERAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_consumption_record, LAYOUT_ACTIVITYMEMBERCONSUMPTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_info, LAYOUT_ACTIVITYMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_manager, LAYOUT_ACTIVITYMEMBERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_receive_success, LAYOUT_ACTIVITYMEMBERRECEIVESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_record_detail, LAYOUT_ACTIVITYMEMBERRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_record_list, LAYOUT_ACTIVITYMEMBERRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_three, LAYOUT_ACTIVITYMEMBERTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchandist_manage, LAYOUT_ACTIVITYMERCHANDISTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_sign, LAYOUT_ACTIVITYPAYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_detail, LAYOUT_ACTIVITYQRCODEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receive_money, LAYOUT_ACTIVITYRECEIVEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regeist_member, LAYOUT_ACTIVITYREGEISTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset, LAYOUT_ACTIVITYRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic_order_detail, LAYOUT_ACTIVITYSCENICORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic_order_manage, LAYOUT_ACTIVITYSCENICORDERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic_order_search, LAYOUT_ACTIVITYSCENICORDERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic_scan_result, LAYOUT_ACTIVITYSCENICSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    // activity_store_detail (35) and activity_store_setting (36) are put before activity_stored
    // (37). Put order does not affect lookups, but each value must match a case label in the
    // helper its block selects.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_detail, LAYOUT_ACTIVITYSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_setting, LAYOUT_ACTIVITYSTORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stored, LAYOUT_ACTIVITYSTORED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stored_receive_success, LAYOUT_ACTIVITYSTOREDRECEIVESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_value_detail, LAYOUT_ACTIVITYVALUEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_record, LAYOUT_ACTIVITYVERIFICATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_record_detail, LAYOUT_ACTIVITYVERIFICATIONRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webapp, LAYOUT_ACTIVITYWEBAPP);
    // The three toolbar variants and common_search take 43 to 46, all inside the first block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_back_bind_toolbar, LAYOUT_COMMONBACKBINDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_back_bind_toolbar_white, LAYOUT_COMMONBACKBINDTOOLBARWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_back_bind_toolbar_with_line, LAYOUT_COMMONBACKBINDTOOLBARWITHLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_search, LAYOUT_COMMONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel_order, LAYOUT_DIALOGCANCELORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_note, LAYOUT_DIALOGEDITNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_financial_exchange, LAYOUT_DIALOGFINANCIALEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_sure, LAYOUT_DIALOGGIFTSURE);
    // From here on the values are above 50, so these layouts route to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchandise_get, LAYOUT_FRAGMENTMERCHANDISEGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchandise_rent, LAYOUT_FRAGMENTMERCHANDISERENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.integral_head_item, LAYOUT_INTEGRALHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_list, LAYOUT_ITEMINTEGRALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_listview_bind, LAYOUT_ITEMLISTVIEWBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_listview_shopping, LAYOUT_ITEMLISTVIEWSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_list, LAYOUT_ITEMMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_list_back, LAYOUT_ITEMMEMBERLISTBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popupwindow, LAYOUT_ITEMPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stored, LAYOUT_ITEMSTORED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_verification_record_list, LAYOUT_ITEMVERIFICATIONRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_record_head_item, LAYOUT_MEMBERRECORDHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_record_list_item, LAYOUT_MEMBERRECORDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow, LAYOUT_POPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_backmoney_bind, LAYOUT_POPUPWINDOWBACKMONEYBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_center_bind, LAYOUT_POPUPWINDOWCENTERBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_edit_kucun, LAYOUT_POPUPWINDOWEDITKUCUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_phone, LAYOUT_POPUPWINDOWPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_phone_code, LAYOUT_POPUPWINDOWPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_coupon_center, LAYOUT_RVCOUPONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_head, LAYOUT_SEARCHHEAD);
    // Last entry, 72. SparseIntArray.put replaces the value of an existing key, so a duplicated
    // R.layout id would keep only the later mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_page, LAYOUT_SHOWPAGE);
  }

  /**
   * Builds the binding for local numbers 1 to 50; getDataBinder calls it only when (n - 1) / 50 is
   * 0. Each case accepts the view only when its tag equals the expected "layout/<name>_0" string,
   * then constructs that layout's binding from the given component and view. Any other tag,
   * including one that is not a String, throws IllegalArgumentException naming the layout and the
   * tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Switches on the local number, not the R.layout id, so the case labels can be the
    // compile-time constants declared above.
    switch(localizedLayoutId) {
      // Example: R.layout.activity_add_qrcode looks up to 1, and (1 - 1) / 50 = 0 sends it here. A
      // root view tagged "layout/activity_add_qrcode_0" then yields an
      // ActivityAddQrcodeBindingImpl.
      case  LAYOUT_ACTIVITYADDQRCODE: {
        // The literal is the receiver of equals, so a tag of any type is compared without a cast.
        // String.equals returns false for anything that is not an equal String. getDataBinder has
        // already rejected a null tag.
        if ("layout/activity_add_qrcode_0".equals(tag)) {
          return new ActivityAddQrcodeBindingImpl(component, view);
        }
        // Reached when the layout is known but the root view carries a different tag, for instance
        // a view from another layout passed with this layout's id. The message includes the
        // received tag.
        throw new IllegalArgumentException("The tag for activity_add_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDVERIFICATION: {
        if ("layout/activity_card_verification_0".equals(tag)) {
          return new ActivityCardVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSPEAKER: {
        if ("layout/activity_cloud_speaker_0".equals(tag)) {
          return new ActivityCloudSpeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cloud_speaker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONCENTER: {
        if ("layout/activity_coupon_center_0".equals(tag)) {
          return new ActivityCouponCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERANALYSIS: {
        if ("layout/activity_customer_analysis_0".equals(tag)) {
          return new ActivityCustomerAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPLOYEEADD: {
        if ("layout/activity_employee_add_0".equals(tag)) {
          return new ActivityEmployeeAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_employee_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPLOYEECHANGEINFO: {
        if ("layout/activity_employee_change_info_0".equals(tag)) {
          return new ActivityEmployeeChangeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_employee_change_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPLOYEEDETAIL: {
        if ("layout/activity_employee_detail_0".equals(tag)) {
          return new ActivityEmployeeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_employee_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREEBORROWMANAGE: {
        if ("layout/activity_freeborrow_manage_0".equals(tag)) {
          return new ActivityFreeborrowManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_freeborrow_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALDETAIL: {
        if ("layout/activity_integral_detail_0".equals(tag)) {
          return new ActivityIntegralDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALMALLDETAIL: {
        if ("layout/activity_integral_mall_detail_0".equals(tag)) {
          return new ActivityIntegralMallDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_mall_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALMALLLIST: {
        if ("layout/activity_integral_mall_list_0".equals(tag)) {
          return new ActivityIntegralMallListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_mall_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALMERCHANTLIST: {
        if ("layout/activity_integral_merchant_list_0".equals(tag)) {
          return new ActivityIntegralMerchantListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_merchant_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALSUBSIDIARY: {
        if ("layout/activity_integral_subsidiary_0".equals(tag)) {
          return new ActivityIntegralSubsidiaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_subsidiary is invalid. Received: " + tag);
      }
      // The comparison is exact: a view tagged "layout/activity_member_agree_0" fails here and
      // throws, even though the two names share a prefix.
      case  LAYOUT_ACTIVITYMEMBER: {
        if ("layout/activity_member_0".equals(tag)) {
          return new ActivityMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERAGREE: {
        if ("layout/activity_member_agree_0".equals(tag)) {
          return new ActivityMemberAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERCONSUMPTIONRECORD: {
        if ("layout/activity_member_consumption_record_0".equals(tag)) {
          return new ActivityMemberConsumptionRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_consumption_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERINFO: {
        if ("layout/activity_member_info_0".equals(tag)) {
          return new ActivityMemberInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERMANAGER: {
        if ("layout/activity_member_manager_0".equals(tag)) {
          return new ActivityMemberManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERRECEIVESUCCESS: {
        if ("layout/activity_member_receive_success_0".equals(tag)) {
          return new ActivityMemberReceiveSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_receive_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERRECORDDETAIL: {
        if ("layout/activity_member_record_detail_0".equals(tag)) {
          return new ActivityMemberRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERRECORDLIST: {
        if ("layout/activity_member_record_list_0".equals(tag)) {
          return new ActivityMemberRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_record_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERTHREE: {
        if ("layout/activity_member_three_0".equals(tag)) {
          return new ActivityMemberThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHANDISTMANAGE: {
        if ("layout/activity_merchandist_manage_0".equals(tag)) {
          return new ActivityMerchandistManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchandist_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYSIGN: {
        if ("layout/activity_pay_sign_0".equals(tag)) {
          return new ActivityPaySignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODEDETAIL: {
        if ("layout/activity_qrcode_detail_0".equals(tag)) {
          return new ActivityQrcodeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIVEMONEY: {
        if ("layout/activity_receive_money_0".equals(tag)) {
          return new ActivityReceiveMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_receive_money is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGEISTMEMBER: {
        if ("layout/activity_regeist_member_0".equals(tag)) {
          return new ActivityRegeistMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regeist_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESET: {
        if ("layout/activity_reset_0".equals(tag)) {
          return new ActivityResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENICORDERDETAIL: {
        if ("layout/activity_scenic_order_detail_0".equals(tag)) {
          return new ActivityScenicOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENICORDERMANAGE: {
        if ("layout/activity_scenic_order_manage_0".equals(tag)) {
          return new ActivityScenicOrderManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_order_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENICORDERSEARCH: {
        if ("layout/activity_scenic_order_search_0".equals(tag)) {
          return new ActivityScenicOrderSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_order_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENICSCANRESULT: {
        if ("layout/activity_scenic_scan_result_0".equals(tag)) {
          return new ActivityScenicScanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREDETAIL: {
        if ("layout/activity_store_detail_0".equals(tag)) {
          return new ActivityStoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORESETTING: {
        if ("layout/activity_store_setting_0".equals(tag)) {
          return new ActivityStoreSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_setting is invalid. Received: " + tag);
      }
      // Case for local number 37. Case order inside the switch does not matter; each label only
      // has to be unique, which the compiler enforces for these constants.
      case  LAYOUT_ACTIVITYSTORED: {
        if ("layout/activity_stored_0".equals(tag)) {
          return new ActivityStoredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stored is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREDRECEIVESUCCESS: {
        if ("layout/activity_stored_receive_success_0".equals(tag)) {
          return new ActivityStoredReceiveSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stored_receive_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVALUEDETAIL: {
        if ("layout/activity_value_detail_0".equals(tag)) {
          return new ActivityValueDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_value_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFICATIONRECORD: {
        if ("layout/activity_verification_record_0".equals(tag)) {
          return new ActivityVerificationRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFICATIONRECORDDETAIL: {
        if ("layout/activity_verification_record_detail_0".equals(tag)) {
          return new ActivityVerificationRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBAPP: {
        if ("layout/activity_webapp_0".equals(tag)) {
          return new ActivityWebappBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webapp is invalid. Received: " + tag);
      }
      // The three toolbar layouts each have their own case, tag and binding class, even though
      // their names differ only by suffix.
      case  LAYOUT_COMMONBACKBINDTOOLBAR: {
        if ("layout/common_back_bind_toolbar_0".equals(tag)) {
          return new CommonBackBindToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_back_bind_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONBACKBINDTOOLBARWHITE: {
        if ("layout/common_back_bind_toolbar_white_0".equals(tag)) {
          return new CommonBackBindToolbarWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_back_bind_toolbar_white is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONBACKBINDTOOLBARWITHLINE: {
        if ("layout/common_back_bind_toolbar_with_line_0".equals(tag)) {
          return new CommonBackBindToolbarWithLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_back_bind_toolbar_with_line is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONSEARCH: {
        if ("layout/common_search_0".equals(tag)) {
          return new CommonSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_search is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCANCELORDER: {
        if ("layout/dialog_cancel_order_0".equals(tag)) {
          return new DialogCancelOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cancel_order is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITNOTE: {
        if ("layout/dialog_edit_note_0".equals(tag)) {
          return new DialogEditNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_note is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFINANCIALEXCHANGE: {
        if ("layout/dialog_financial_exchange_0".equals(tag)) {
          return new DialogFinancialExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_financial_exchange is invalid. Received: " + tag);
      }
      // Number 50, the last case of this helper.
      case  LAYOUT_DIALOGGIFTSURE: {
        if ("layout/dialog_gift_sure_0".equals(tag)) {
          return new DialogGiftSureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_sure is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder never passes one, since every
    // number from 1 to 50 has a case. A number from 51 up gets null here rather than an exception.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for local numbers 51 to 72. An exact tag match
   * constructs the binding, a mismatched tag throws IllegalArgumentException, and an unmatched
   * number returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: local 51 gives (51 - 1) / 50 = 1 in getDataBinder, so fragment_merchandise_get is
      // checked here and not in the first helper.
      case  LAYOUT_FRAGMENTMERCHANDISEGET: {
        if ("layout/fragment_merchandise_get_0".equals(tag)) {
          return new FragmentMerchandiseGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchandise_get is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMERCHANDISERENT: {
        if ("layout/fragment_merchandise_rent_0".equals(tag)) {
          return new FragmentMerchandiseRentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchandise_rent is invalid. Received: " + tag);
      }
      case  LAYOUT_INTEGRALHEADITEM: {
        if ("layout/integral_head_item_0".equals(tag)) {
          return new IntegralHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for integral_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEGRALLIST: {
        if ("layout/item_integral_list_0".equals(tag)) {
          return new ItemIntegralListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTVIEWBIND: {
        if ("layout/item_listview_bind_0".equals(tag)) {
          return new ItemListviewBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_listview_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTVIEWSHOPPING: {
        if ("layout/item_listview_shopping_0".equals(tag)) {
          return new ItemListviewShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_listview_shopping is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERLIST: {
        if ("layout/item_member_list_0".equals(tag)) {
          return new ItemMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERLISTBACK: {
        if ("layout/item_member_list_back_0".equals(tag)) {
          return new ItemMemberListBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_list_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPUPWINDOW: {
        if ("layout/item_popupwindow_0".equals(tag)) {
          return new ItemPopupwindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popupwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORED: {
        if ("layout/item_stored_0".equals(tag)) {
          return new ItemStoredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stored is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERIFICATIONRECORDLIST: {
        if ("layout/item_verification_record_list_0".equals(tag)) {
          return new ItemVerificationRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_verification_record_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERRECORDHEADITEM: {
        if ("layout/member_record_head_item_0".equals(tag)) {
          return new MemberRecordHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_record_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERRECORDLISTITEM: {
        if ("layout/member_record_list_item_0".equals(tag)) {
          return new MemberRecordListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_record_list_item is invalid. Received: " + tag);
      }
      // popupwindow and item_popupwindow are distinct layouts with distinct tags; only
      // "layout/popupwindow_0" matches this case.
      case  LAYOUT_POPUPWINDOW: {
        if ("layout/popupwindow_0".equals(tag)) {
          return new PopupwindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWBACKMONEYBIND: {
        if ("layout/popupwindow_backmoney_bind_0".equals(tag)) {
          return new PopupwindowBackmoneyBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_backmoney_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWCENTERBIND: {
        if ("layout/popupwindow_center_bind_0".equals(tag)) {
          return new PopupwindowCenterBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_center_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWEDITKUCUN: {
        if ("layout/popupwindow_edit_kucun_0".equals(tag)) {
          return new PopupwindowEditKucunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_edit_kucun is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWPHONE: {
        if ("layout/popupwindow_phone_0".equals(tag)) {
          return new PopupwindowPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWPHONECODE: {
        if ("layout/popupwindow_phone_code_0".equals(tag)) {
          return new PopupwindowPhoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_phone_code is invalid. Received: " + tag);
      }
      case  LAYOUT_RVCOUPONCENTER: {
        if ("layout/rv_coupon_center_0".equals(tag)) {
          return new RvCouponCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_coupon_center is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHEAD: {
        if ("layout/search_head_0".equals(tag)) {
          return new SearchHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_head is invalid. Received: " + tag);
      }
      // Number 72, the last case: (72 - 1) / 50 = 1 keeps it in this helper.
      case  LAYOUT_SHOWPAGE: {
        if ("layout/show_page_0".equals(tag)) {
          return new ShowPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for show_page is invalid. Received: " + tag);
      }
    }
    // Returned for numbers without a case here, such as 1 to 50. getDataBinder sends those to the
    // other helper, so this line is not reached from there for them.
    return null;
  }

  /**
   * Entry point for a single root view. It returns null, rather than throwing, when layoutId is
   * not one of this mapper's 72 layouts. It throws when the id is known but the view's tag is null
   * or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, and the next test reads that 0 as
    // "not found".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Tags are checked only for known layouts, so an unknown id with an untagged view returns null
    // instead of throwing.
    if(localizedLayoutId > 0) {
      // The root view's tag is what tells the helpers which layout the view came from. A null view
      // throws NullPointerException here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is reported as a RuntimeException before any
        // helper runs, so the helpers always receive a non-null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Picks the helper by blocks of 50: numbers 1 to 50 give 0 and 51 to 100 give 1. Example: 37
      // (activity_stored) gives 36 / 50 = 0, and 55 (item_listview_bind) gives 54 / 50 = 1.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Local numbers 1 to 50.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Local numbers 51 to 72. The helper would return null for 73 to 100, since those have
          // no case.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached when the block index has no case, which happens only for local numbers above
    // 100; none exist among the constants above.
    return null;
  }

  /**
   * Overload for layouts whose root is made of several views; only the tag of views[0] is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] access below never
    // meets a zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 means the id is not one of this mapper's
    // layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null element at index 0 throws
      // NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases, so for a known layout with a tagged first view, control passes
      // on to the return null below. None of the 72 layouts yields a binding through this
      // overload.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    // Result for unknown ids, for known ids that pass the tag check, and for null or empty input
    // alike.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string, such as "layout/show_page_0", to
   * R.layout.show_page. 0 stands for "no layout", the same meaning getDataBinder gives a 0 from
   * its own lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read, so a null tag alone never causes
    // InnerLayoutIdLookup to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initialises InnerLayoutIdLookup and fills its 72 entries; after that
    // the map is only read.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0; otherwise the non-null Integer is unboxed to the R.layout id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name, for example 5 to "title". An id without an
   * entry gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup and fills its table. Ids 0 to 25 have names;
    // anything else, including a negative id, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on: a list holding one instance of the base-adapters
   * DataBinderMapperImpl. That class shares this class's simple name, so it has to be written
   * fully qualified.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; this class keeps no reference to it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the table behind convertBrIdToString in a nested class. By Java's class-initialisation
   * rules, its static block runs only when sKeys is first read.
   */
  private static class InnerBrLookup {
    /**
     * 27 is the initial capacity; 26 keys, 0 to 25, are put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Key 0 has the name "_all"; keys 1 to 25 carry names such as "handler" and "item".
      sKeys.put(0, "_all");
      sKeys.put(1, "date");
      sKeys.put(2, "handler");
      sKeys.put(3, "code");
      sKeys.put(4, "qrcode");
      sKeys.put(5, "title");
      sKeys.put(6, "view");
      sKeys.put(7, "search");
      sKeys.put(8, "integral");
      sKeys.put(9, "member");
      sKeys.put(10, "memberPayBean");
      sKeys.put(11, "bean");
      sKeys.put(12, "item");
      sKeys.put(13, "method");
      sKeys.put(14, "birth");
      sKeys.put(15, "store");
      sKeys.put(16, "toolbar");
      sKeys.put(17, "str");
      sKeys.put(18, "stringItem");
      sKeys.put(19, "storedReceiveBean");
      sKeys.put(20, "isMemberTwo");
      sKeys.put(21, "showbean");
      sKeys.put(22, "reset");
      sKeys.put(23, "detail");
      sKeys.put(24, "time");
      // 25 is the highest key; convertBrIdToString returns null for any id above it.
      sKeys.put(25, "isUpdate");
    }
  }

  /**
   * Holds the tag-to-layout table that only getLayoutId reads. Like InnerBrLookup, it is
   * initialised on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings the helper switches compare against, and values are the
     * R.layout ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. The tables must name the same 72
     * layouts for the two directions to agree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Example: getLayoutId("layout/activity_add_qrcode_0") returns R.layout.activity_add_qrcode.
      // getDataBinder, given that id and a view with this tag, builds
      // ActivityAddQrcodeBindingImpl.
      sKeys.put("layout/activity_add_qrcode_0", R.layout.activity_add_qrcode);
      sKeys.put("layout/activity_card_verification_0", R.layout.activity_card_verification);
      sKeys.put("layout/activity_cloud_speaker_0", R.layout.activity_cloud_speaker);
      sKeys.put("layout/activity_coupon_center_0", R.layout.activity_coupon_center);
      sKeys.put("layout/activity_customer_analysis_0", R.layout.activity_customer_analysis);
      sKeys.put("layout/activity_employee_add_0", R.layout.activity_employee_add);
      sKeys.put("layout/activity_employee_change_info_0", R.layout.activity_employee_change_info);
      sKeys.put("layout/activity_employee_detail_0", R.layout.activity_employee_detail);
      sKeys.put("layout/activity_freeborrow_manage_0", R.layout.activity_freeborrow_manage);
      sKeys.put("layout/activity_integral_detail_0", R.layout.activity_integral_detail);
      sKeys.put("layout/activity_integral_mall_detail_0", R.layout.activity_integral_mall_detail);
      sKeys.put("layout/activity_integral_mall_list_0", R.layout.activity_integral_mall_list);
      sKeys.put("layout/activity_integral_merchant_list_0", R.layout.activity_integral_merchant_list);
      sKeys.put("layout/activity_integral_subsidiary_0", R.layout.activity_integral_subsidiary);
      // Keys are whole strings, so "layout/activity_member_0" and "layout/activity_member_agree_0"
      // on the next line are separate entries.
      sKeys.put("layout/activity_member_0", R.layout.activity_member);
      sKeys.put("layout/activity_member_agree_0", R.layout.activity_member_agree);
      sKeys.put("layout/activity_member_consumption_record_0", R.layout.activity_member_consumption_record);
      sKeys.put("layout/activity_member_info_0", R.layout.activity_member_info);
      sKeys.put("layout/activity_member_manager_0", R.layout.activity_member_manager);
      sKeys.put("layout/activity_member_receive_success_0", R.layout.activity_member_receive_success);
      sKeys.put("layout/activity_member_record_detail_0", R.layout.activity_member_record_detail);
      sKeys.put("layout/activity_member_record_list_0", R.layout.activity_member_record_list);
      sKeys.put("layout/activity_member_three_0", R.layout.activity_member_three);
      sKeys.put("layout/activity_merchandist_manage_0", R.layout.activity_merchandist_manage);
      sKeys.put("layout/activity_pay_sign_0", R.layout.activity_pay_sign);
      sKeys.put("layout/activity_qrcode_detail_0", R.layout.activity_qrcode_detail);
      sKeys.put("layout/activity_receive_money_0", R.layout.activity_receive_money);
      sKeys.put("layout/activity_regeist_member_0", R.layout.activity_regeist_member);
      sKeys.put("layout/activity_reset_0", R.layout.activity_reset);
      sKeys.put("layout/activity_scenic_order_detail_0", R.layout.activity_scenic_order_detail);
      sKeys.put("layout/activity_scenic_order_manage_0", R.layout.activity_scenic_order_manage);
      sKeys.put("layout/activity_scenic_order_search_0", R.layout.activity_scenic_order_search);
      sKeys.put("layout/activity_scenic_scan_result_0", R.layout.activity_scenic_scan_result);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_store_detail_0", R.layout.activity_store_detail);
      sKeys.put("layout/activity_store_setting_0", R.layout.activity_store_setting);
      sKeys.put("layout/activity_stored_0", R.layout.activity_stored);
      sKeys.put("layout/activity_stored_receive_success_0", R.layout.activity_stored_receive_success);
      sKeys.put("layout/activity_value_detail_0", R.layout.activity_value_detail);
      sKeys.put("layout/activity_verification_record_0", R.layout.activity_verification_record);
      sKeys.put("layout/activity_verification_record_detail_0", R.layout.activity_verification_record_detail);
      sKeys.put("layout/activity_webapp_0", R.layout.activity_webapp);
      sKeys.put("layout/common_back_bind_toolbar_0", R.layout.common_back_bind_toolbar);
      sKeys.put("layout/common_back_bind_toolbar_white_0", R.layout.common_back_bind_toolbar_white);
      sKeys.put("layout/common_back_bind_toolbar_with_line_0", R.layout.common_back_bind_toolbar_with_line);
      sKeys.put("layout/common_search_0", R.layout.common_search);
      sKeys.put("layout/dialog_cancel_order_0", R.layout.dialog_cancel_order);
      sKeys.put("layout/dialog_edit_note_0", R.layout.dialog_edit_note);
      sKeys.put("layout/dialog_financial_exchange_0", R.layout.dialog_financial_exchange);
      sKeys.put("layout/dialog_gift_sure_0", R.layout.dialog_gift_sure);
      sKeys.put("layout/fragment_merchandise_get_0", R.layout.fragment_merchandise_get);
      sKeys.put("layout/fragment_merchandise_rent_0", R.layout.fragment_merchandise_rent);
      sKeys.put("layout/integral_head_item_0", R.layout.integral_head_item);
      sKeys.put("layout/item_integral_list_0", R.layout.item_integral_list);
      sKeys.put("layout/item_listview_bind_0", R.layout.item_listview_bind);
      sKeys.put("layout/item_listview_shopping_0", R.layout.item_listview_shopping);
      sKeys.put("layout/item_member_list_0", R.layout.item_member_list);
      sKeys.put("layout/item_member_list_back_0", R.layout.item_member_list_back);
      sKeys.put("layout/item_popupwindow_0", R.layout.item_popupwindow);
      sKeys.put("layout/item_stored_0", R.layout.item_stored);
      sKeys.put("layout/item_verification_record_list_0", R.layout.item_verification_record_list);
      sKeys.put("layout/member_record_head_item_0", R.layout.member_record_head_item);
      sKeys.put("layout/member_record_list_item_0", R.layout.member_record_list_item);
      // HashMap.put replaces the value for an existing key, so a duplicated tag string would keep
      // only the later layout id.
      sKeys.put("layout/popupwindow_0", R.layout.popupwindow);
      sKeys.put("layout/popupwindow_backmoney_bind_0", R.layout.popupwindow_backmoney_bind);
      sKeys.put("layout/popupwindow_center_bind_0", R.layout.popupwindow_center_bind);
      sKeys.put("layout/popupwindow_edit_kucun_0", R.layout.popupwindow_edit_kucun);
      sKeys.put("layout/popupwindow_phone_0", R.layout.popupwindow_phone);
      sKeys.put("layout/popupwindow_phone_code_0", R.layout.popupwindow_phone_code);
      sKeys.put("layout/rv_coupon_center_0", R.layout.rv_coupon_center);
      sKeys.put("layout/search_head_0", R.layout.search_head);
      // Last of 72 entries, one per layout constant declared above.
      sKeys.put("layout/show_page_0", R.layout.show_page);
    }
  }
}
