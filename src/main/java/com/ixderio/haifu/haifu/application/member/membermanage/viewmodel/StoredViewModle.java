/*
 * Drives a member stored-value screen. The rows come from the list that setRecycleViewClick hands
 * over, and at most one row is checked at a time. The constructor reads a token from shared
 * preferences and attaches this object to the two buttons. Tapping an ordinary row checks it. When
 * the switch flag is set, tapping the last row opens a dialog where the amount is typed in and
 * checked before it is stored. Each button finds the checked row and, if its amount is positive,
 * starts either ReceiveMoneyScanActivity or PayCode with the amount, member id and rule id.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.membermanage.stored.StoredAdapter;
import com.ixderio.haifu.haifu.application.pay.PayCode;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.store.StoredBean;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.databinding.ActivityStoredBinding;

import java.util.ArrayList;

public class StoredViewModle implements View.OnClickListener {
    private Context context;
    private ActivityStoredBinding bind;
    /**
     * Member id passed to both started screens as the "id" extra.
     */
    private int memberId;
    /**
     * The literal text "null" is stored if no token was saved, and only getScanCode passes it on.
     */
    private String token;
    /**
     * The same list object the adapter shows; it stays null until setRecycleViewClick runs, so
     * early clicks find no checked row.
     */
    private ArrayList<StoredBean> list;

    public StoredViewModle() {
    }

    public StoredViewModle(Context context, ActivityStoredBinding bind, int memberId) {
        this.context = context;
        this.bind = bind;
        this.memberId = memberId;
        SharedPreferences preferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        token = preferences.getString("token", "null");
        initClick();
    }

    private void initClick() {
        bind.scanMoneyCode.setOnClickListener(this);
        bind.getScanCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this lookup, and -1 shows the same qxzczgz message for either one.
        int position = isCheckedInArr();
        switch (v.getId()) {
            case R.id.scan_Money_Code:
                if (position == -1) {
                    ConstraintUtils.showMessageCenter(context, context.getString(R.string.qxzczgz));
                } else {
                    StoredBean bean = list.get(position);
                    scanCodeAndReceiveMoney(bean);
                }
                break;
            case R.id.get_Scan_Code:
                if (position == -1) {
                    ConstraintUtils.showMessageCenter(context, context.getString(R.string.qxzczgz));
                } else {
                    StoredBean bean = list.get(position);
                    getScanCode(bean);
                }
                break;
        }
    }

    /**
     * Scans from the front and returns the first checked index, for example 1 when only the second
     * of three rows is checked. It returns -1 for a null list, an empty list or a list with no
     * checked row.
     */
    public int isCheckedInArr() {
        int position = -1;
        if(list != null)
        for (int i=0; i < list.size(); i++){
            StoredBean bean = list.get(i);
            if (bean.isChecked()) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 选择充值金额
     */
    public void setRecycleViewClick(final ArrayList<StoredBean> list, final StoredAdapter adapter, final boolean isSwitchOpen) {
        this.list = list;
        adapter.setOnItemClickListener(new StoredAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, StoredBean bean) {
                // Only the last row is editable, and only with the flag on; with the flag off it
                // is selected like any other row.
                if (position == list.size() - 1 && isSwitchOpen) {
                    showEdit(list, bean, adapter);
                } else {
                    setPositionItem(position, list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Leaves only the row at position checked and unchecks every other row; a position outside the
     * list unchecks them all. Callers must refresh the adapter afterwards.
     */
    private void setPositionItem(int position, ArrayList<StoredBean> list) {
        for (int i = 0; i < list.size(); i++) {
            StoredBean b = list.get(i);
            if (position == i) {
                b.setChecked(true);
            } else {
                b.setChecked(false);
            }
            list.set(i, b);
        }
    }

    private void showEdit(final ArrayList<StoredBean> list, final StoredBean bean, final StoredAdapter adapter) {
        DialogEditYourself dialog = new DialogEditYourself((Activity) context) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String money = editText.getText().toString();
                // A blank or whitespace-only entry shows the jebnwk message and fails.
                if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(money.trim())) {
                    // If isContainBlank reports true, no message is shown here and the method
                    // falls through to return false.
                    if (!StringUtils.isContainBlank(context, money, context.getString(R.string.hanyoufeifazifu))) {//判断是否含有非法字符
                        money = money.trim();
                        if (StringUtils.isMoneyMatcher(money)) {
                            // Both StringUtils matchers must accept the trimmed text; failing the
                            // first shows qsryxje, and failing only the second shows zdsrwzs.
                            if (StringUtils.isMoneyMatcherEig(money)) {
                                // The typed text replaces the last row's amount and selects that
                                // row. Returning true is the only success path.
                                bean.setAmount(money);
                                list.set(list.size() - 1, bean);
                                setPositionItem(list.size() - 1, list);
                                adapter.notifyDataSetChanged();
                                return true;
                            } else {
                                ConstraintUtils.showMessageCenter(context, context.getString(R.string.zdsrwzs));
                            }
                            return false;
                        } else {

                            ConstraintUtils.showMessageCenter(context, context.getString(R.string.qsryxje));
                            return false;
                        }

                    }
                } else {
                    ConstraintUtils.showMessageCenter(context, context.getString(R.string.jebnwk));
                }
                return false;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                // Numeric keyboard with a decimal point, spread over up to five lines.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setSingleLine(false);
                editText.setMaxLines(5);
            }

            @Override
            public int countSizeYouself() {
                return 11;
            }
        };
        dialog.showTextDialog(context.getString(R.string.qtje));
        // Pre-fills the box with the current amount unless it still equals the
        // member_manager_edit_money placeholder, in which case the box starts empty.
        dialog.setTextShow(bean.getAmount().equals(context.getString(R.string.member_manager_edit_money)) ? "" : bean.getAmount());

    }

    /**
     * A non-empty amount is parsed as a float. A value of zero or less starts nothing and shows no
     * message, while an empty amount shows czjewzqtx.
     */
    public void scanCodeAndReceiveMoney(StoredBean bean) {//面对面收钱
        Intent intent = new Intent(context, ReceiveMoneyScanActivity.class);
        String countMoney = bean.getAmount();
        if (!TextUtils.isEmpty(countMoney)) {
            float money = Float.parseFloat(countMoney);
            if (money > 0) {
                // The amount goes out under "money" here, but under "countMoney" in getScanCode.
                intent.putExtra("money", countMoney);
                intent.putExtra("id", memberId);
                intent.putExtra("ruleId", bean.getId());
                context.startActivity(intent);
            }
        } else {
            ConstraintUtils.showMessageCenter(context, context.getString(R.string.czjewzqtx));
        }
    }

    private void getScanCode(StoredBean bean) {//跳到金额二维码页面
        String countMoney = bean.getAmount();
        // An amount of zero or less shows the same message as an empty one. A null amount is
        // treated as empty.
        if (!TextUtils.isEmpty(countMoney) && Float.parseFloat(countMoney) > 0) {
            Intent intent = new Intent(context, PayCode.class);
            intent.putExtra("countMoney", countMoney);
            intent.putExtra("id", memberId);
            intent.putExtra("ruleId", bean.getId());
            // Unlike the receive-money screen, PayCode also gets the stored token.
            intent.putExtra("token", token);
            context.startActivity(intent);
        } else {
            ConstraintUtils.showMessageCenter(context, context.getString(R.string.czjewzqtx));
        }
    }

}
