/*
 * Fills the time text of one refund row from a RefundInfosBean kept in the parent's mBean.
 * setBean, called directly or through setVariable, stores the bean, raises bit 0x1, notifies
 * listeners and asks for a rebind; invalidateAll raises bit 0x2 instead. executeBindings takes and
 * clears the flags under the lock and, when either bit was present, writes bean.createTime into
 * twTime.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

/**
 * Binds one refund entry of a member order: the time text comes from bean.createTime; the
 * right-hand text and the divider are set by the adapter.
 */
public class ItemMemberListBackBindingImpl extends ItemMemberListBackBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 are id-only views; slot 1 is the time text, found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tw_right, 2);
        sViewsWithIds.put(R.id.tw_line, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMemberListBackBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4: slot 0 the root LinearLayout, slot 1 the time text, slots 2 and 3 from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMemberListBackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes these in reverse slot order: slot 3 (tw_line), slot 2 (tw_right), then
        // slot 1, the view used as twTime.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only possible after super has assigned twTime from slot 1.
        this.twTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "invalidate all" bit; with 0x1 (bean changed) it forms the 0x3 mask
                // that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the generated id for bean; any other id returns false.
        if (11 == variableId) {
            // Any other object type under id 11 fails here with a ClassCastException.
            setBean((com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean.RefundInfosBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean.RefundInfosBean Bean) {
        // mBean is the parent's field; it is written outside the lock, and only the flag update is
        // synchronized.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the null check and getCreateTime see the same bean.
        com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean.RefundInfosBean bean = mBean;
        java.lang.String beanCreateTime = null;

        // For example, after setBean the flags are 0x1, and 0x1 & 0x3 = 1, so the text is
        // refreshed; a pass with flags 0 leaves it untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the text null, so the time view is emptied rather than
                // keeping the previous value.
                if (bean != null) {
                    // read bean.createTime
                    beanCreateTime = bean.getCreateTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.twTime, beanCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
