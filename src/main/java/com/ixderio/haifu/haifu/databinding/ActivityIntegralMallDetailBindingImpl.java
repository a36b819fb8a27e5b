/*
 * Turns an IntegralMallDetail and a ToolBar into the text and visibility of the integral mall
 * detail screen. At construction the view tree is mapped into a 26-slot array (included toolbar at
 * slot 10, views with ids at fixed slots, tagged views in slots 0 to 8), those views are stored,
 * and invalidateAll schedules a first full bind. Setters and observable callbacks OR bits into
 * mDirtyFlags under a lock. executeBindings later takes and clears those bits, recomputes only the
 * values they cover, writes them to the views, and then runs the toolbar child's own bindings. The
 * show bean and the View are stored but set no bit, so they never cause view updates here.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityIntegralMallDetailBindingImpl extends ActivityIntegralMallDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-six slots cover every view the binding tracks. The include entry records that the
        // common_back_bind_toolbar layout sits inside the view at slot 1, and that its binding is
        // stored at slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {10},
            new int[] {R.layout.common_back_bind_toolbar});
        // Maps view ids to slot numbers. Slots 0 to 8, apart from slot 1 being the include's
        // parent, are found through their binding tags rather than through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 9);
        sViewsWithIds.put(R.id.iw_integral_icon, 11);
        sViewsWithIds.put(R.id.tw_integral_know, 12);
        sViewsWithIds.put(R.id.tw_integral_line, 13);
        sViewsWithIds.put(R.id.tw_integral_limit, 14);
        sViewsWithIds.put(R.id.tw_integral_limit_value, 15);
        sViewsWithIds.put(R.id.tw_integral_good, 16);
        sViewsWithIds.put(R.id.tw_integral_store, 17);
        sViewsWithIds.put(R.id.tw_integral_store_value, 18);
        sViewsWithIds.put(R.id.tw_integral_time, 19);
        sViewsWithIds.put(R.id.tw_integral_instructions, 20);
        sViewsWithIds.put(R.id.tw_integral_line2, 21);
        sViewsWithIds.put(R.id.tw_exchange, 22);
        sViewsWithIds.put(R.id.st_refreshLayout, 23);
        sViewsWithIds.put(R.id.lt_loadfail, 24);
        sViewsWithIds.put(R.id.tv_loadfail, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The views in slots 2, 3, 6 and 8 have no id, so only this class holds them. executeBindings
     * writes the goods name, remaining count text, remark row visibility and score text into them.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityIntegralMallDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array that the private
        // constructor unpacks by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralMallDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, which matches the three observable slots that
        // onFieldChange handles. Each cast assumes the slot holds the view type the layout
        // declares.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[24]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[23]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            );
        // Each tagged view has its tag cleared once its reference is stored, because the tag was
        // needed only to find it during mapping.
        this.llLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.twIntegralGoodValue.setTag(null);
        this.twIntegralInstructionsValue.setTag(null);
        this.twIntegralTimeValue.setTag(null);
        // Stores this binding on the root view, so later bind calls on that root return it.
        setRootTag(root);
        // Sets only the full-invalidate bit and schedules the first bind; until that bind runs,
        // the views show layout defaults.
        invalidateAll();
    }

    /**
     * mDirtyFlags bits are 0x1 toolbar child binding, 0x2 toolbar variable, 0x4 show bean, 0x8
     * detail and 0x20 everything. Assigning rather than ORing replaces the all-ones start value
     * and any pending bits. This is enough because both the detail and toolbar groups also test
     * 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included toolbar binding keeps its own flags, so it is invalidated separately.
        toolBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are non-zero or if the toolbar child still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter: 23 detail, 6 view, 16 toolbar, 21 show bean. An unknown
     * id returns false and changes nothing. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralMallDetail) variable);
        }
        else if (6 == variableId) {
            setView((android.view.View) variable);
        }
        else if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (21 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the detail, sets bit 0x8, notifies id 23 for observers of this binding, then
     * schedules a rebind. A null detail is accepted, and the next bind shows fallback text.
     */
    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralMallDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Only stores the view; no bit is set, so nothing rebinds.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Moves the slot 1 observer from the previous ToolBar to this one, so property changes on
        // it reach onChangeToolbar. Passing null just drops the old registration.
        updateRegistration(1, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Stored only; the show bean is never read by executeBindings.
     */
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is also passed on to the toolbar child, so both bindings use the same
        // lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches observable callbacks by slot: 0 is the toolbar child binding, 1 the ToolBar
     * variable and 2 the show bean. Returning true tells the base class a rebind is needed;
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 2 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id for a whole-object change, and ignores the ids
     * of individual properties.
     */
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same 0x2 bit as setToolbar, so a whole-object change on the ToolBar pushes it into
     * the toolbar child again on the next bind.
     */
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. Changes that arrive while views are being
        // written then set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailRemark = null;
        java.lang.String detailGoodsPrice = null;
        java.lang.String detailStartTime = null;
        java.lang.String detailScore = null;
        java.lang.String goodsNameText = null;
        int detailRemainCount = 0;
        java.lang.String detailGoodsName = null;
        java.lang.String detailEndTime = null;
        // Variables are read once into locals; every derived value below starts from the defaults
        // given here, null strings and a zero count.
        com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralMallDetail detail = mDetail;
        java.lang.String remainCountText = null;
        java.lang.String timeText = null;
        int remarkVisibility = 0;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        java.lang.String scoreText = null;
        java.lang.String remarkText = null;
        boolean detailGoodsNameNull = false;
        boolean detailRemarkNull = false;
        java.lang.String remainText = null;

        // 0x28 is the detail bit plus the full-invalidate bit, so this group runs after setDetail
        // or invalidateAll. With a null detail nothing is read: the goods name and remark fall
        // back to the @string/kong text and the remark row is hidden.
        if ((dirtyFlags & 0x28L) != 0) {



                if (detail != null) {
                    // read detail.score
                    detailScore = detail.getScore();
                    // read detail.goodsName
                    detailGoodsName = detail.getGoodsName();
                    // read detail.startTime
                    detailStartTime = detail.getStartTime();
                    // read detail.remark
                    detailRemark = detail.getRemark();
                    // read detail.endTime
                    detailEndTime = detail.getEndTime();
                    // read detail.goodsPrice
                    detailGoodsPrice = detail.getGoodsPrice();
                    // read detail.remainCount
                    detailRemainCount = detail.getRemainCount();
                }


                // read detail.score + @string/member_integral_score
                scoreText = detailScore + mboundView8.getResources().getString(R.string.member_integral_score);
                // read detail.goodsName == null
                detailGoodsNameNull = (detailGoodsName) == (null);
                // read detail.startTime + @string/member_integral_bar
                timeText = detailStartTime + twIntegralTimeValue.getResources().getString(R.string.member_integral_bar);
                // read detail.remark == null
                detailRemarkNull = (detailRemark) == (null);
                // read @string/member_integral_remain + detail.remainCount
                remainCountText = mboundView3.getResources().getString(R.string.member_integral_remain) + detailRemainCount;
            // The branch bits ORed here go only into the local copy of the flags, because
            // mDirtyFlags was already cleared above.
            if((dirtyFlags & 0x28L) != 0) {
                if(detailGoodsNameNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(detailRemarkNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read detail.startTime + @string/member_integral_bar + detail.endTime
                timeText = timeText + detailEndTime;
            // read detail.remark == null ? View.GONE : View.VISIBLE
            remarkVisibility = ((detailRemarkNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read @string/member_integral_remain + detail.remainCount + @string/member_integral_piece
            remainText = remainCountText + mboundView3.getResources().getString(R.string.member_integral_piece);


            // read (detail.remark == null) ? (@string/kong) : (detail.remark)
            remarkText = ((detailRemarkNull) ? (twIntegralInstructionsValue.getResources().getString(R.string.kong)) : (detailRemark));
            // read (detail.goodsName == null) ? (@string/kong) : (detail.goodsName)
            goodsNameText = ((detailGoodsNameNull) ? (mboundView2.getResources().getString(R.string.kong)) : (detailGoodsName));
        }

        // Worked example: remainCount 5 gives the member_integral_remain text, then 5, then the
        // member_integral_piece text. The time row is startTime, the member_integral_bar text and
        // endTime joined with no spaces. A non-null remark makes row 6 VISIBLE, and a null one
        // makes it GONE.
        if ((dirtyFlags & 0x28L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goodsNameText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, remainText);
            this.mboundView6.setVisibility(remarkVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, scoreText);
            // The goods price is written as read, with no fallback text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twIntegralGoodValue, detailGoodsPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twIntegralInstructionsValue, remarkText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twIntegralTimeValue, timeText);
        }
        // 0x22 is the toolbar bit plus full invalidate. The ToolBar reaches the child only here,
        // and the child applies it during its own bind.
        if ((dirtyFlags & 0x22L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
            // Runs on every pass, so the toolbar child flushes its pending bindings whenever this
            // binding executes, even if no toolbar bit was set.
            executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
