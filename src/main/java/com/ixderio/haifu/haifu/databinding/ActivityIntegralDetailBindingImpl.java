/*
 * Implements the integral detail binding by keeping pending work as bits in mDirtyFlags. It turns
 * an Integral record, a time string and a ToolBar into texts and visibilities on CommonViewItem
 * rows. Setters store a variable, set its bit and request a rebind, and onFieldChange sets bits
 * when a registered observable reports a change. executeBindings later takes and clears the mask,
 * derives values only for the bits present, and pushes them into the views and the included
 * toolbar binding. A null Integral field shows the R.string.empty text, and the record's type
 * decides whether the store and rule rows are visible.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public class ActivityIntegralDetailBindingImpl extends ActivityIntegralDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 16 slots, one per binding index used in the constructor. The include entry
        // says the view at index 1 contains the common_back_bind_toolbar layout, whose binding is
        // stored at index 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {11},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Maps view ids to binding indexes for views that carry no binding expression but are
        // still exposed as fields: indexes 10 and 12 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 10);
        sViewsWithIds.put(R.id.llLayout, 12);
        sViewsWithIds.put(R.id.st_refreshLayout, 13);
        sViewsWithIds.put(R.id.lt_loadfail, 14);
        sViewsWithIds.put(R.id.tv_loadfail, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views without ids are kept as private fields. Index 1 hosts the toolbar include, and indexes
     * 4 to 7 are the type, rule, score and available score rows.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final CommonViewItem mboundView4;
    @NonNull
    private final CommonViewItem mboundView5;
    @NonNull
    private final CommonViewItem mboundView6;
    @NonNull
    private final CommonViewItem mboundView7;

    public ActivityIntegralDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 16-element array, using the
        // include table and the id table above to place each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here is the local field count that onFieldChange serves as slots 0 to 2. Indexes
        // 2, 3, 8 and 9 are the card number, phone, store and time rows that the parent exposes.
        super(bindingComponent, root, 3
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags that marked these views during mapping, so the views' tags are free for
        // other use after binding.
        this.cmMemCardNum.setTag(null);
        this.cmMemPhone.setTag(null);
        this.cmStore.setTag(null);
        this.cmTime.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CommonViewItem) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CommonViewItem) bindings[7];
        this.mboundView7.setTag(null);
        // Ties the root view to this binding so a later bind on the same root can find it.
        setRootTag(root);
        // Forces a complete first pass, so every view gets a value before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough for a full refresh. Every mask tested in executeBindings
                // (0x68, 0x48, 0x42) contains 0x40, so all view updates run.
                mDirtyFlags = 0x40L;
        }
        // Cascades the full refresh to the included toolbar, whose own flags live in the child
        // binding.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked first under the lock. The child is asked only when none are
        // set, since either one pending means a pass is due.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setIntegral((Integral) variable);
        }
        else if (6 == variableId) {
            setView((View) variable);
        }
        else if (16 == variableId) {
            setToolbar((ToolBar) variable);
        }
        else if (21 == variableId) {
            setShowbean((ShowBean) variable);
        }
        else if (24 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIntegral(@Nullable Integral Integral) {
        // Only stores and flags the record; the rows are updated later, when executeBindings sees
        // bit 0x8.
        this.mIntegral = Integral;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }
    @Override
    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Moves the listener in local slot 1 onto the new ToolBar and drops the previous one. Its
        // later changes then arrive through onFieldChange case 1, which sets the same bit 0x2 as
        // this setter.
        updateRegistration(1, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setShowbean(@Nullable ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    @Override
    public void setTime(@Nullable String Time) {
        // Bit 0x20 is part of mask 0x68, so a new time re-reads createTime and rewrites only the
        // time row, not the other Integral rows.
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so both bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolBar) object, fieldId);
            case 2 :
                return onChangeShowbean((ShowBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // A fieldId of 0 is the data binding convention for "all properties changed"; any specific
        // property id is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolBar Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(ShowBean Showbean, int fieldId) {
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
        // The mask is copied and cleared inside one lock. A setter that runs during this pass then
        // sets fresh bits and triggers another pass instead of having its change lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integral integral = mIntegral;
        ToolBar toolbar = mToolbar;
        java.lang.String time = mTime;
        java.lang.Integer integralScore = null;
        java.lang.String integralStoreName = null;
        java.lang.String integralRuleName = null;
        java.lang.String integralMemberCardNum = null;
        java.lang.Integer integralAvailableScore = null;
        java.lang.String integralMobile = null;
        java.lang.String integralTypeText = null;
        java.lang.Integer integralType = null;
        java.lang.String integralCreateTime = null;
        boolean integralScoreIsEmpty = false;
        boolean integralStoreNameIsEmpty = false;
        boolean integralRuleNameIsEmpty = false;
        boolean integralMemberCardNumIsEmpty = false;
        boolean integralAvailableScoreIsEmpty = false;
        boolean integralMobileIsEmpty = false;
        boolean integralTypeTextIsEmpty = false;
        boolean integralTypeIsEmpty = false;
        boolean integralCreateTimeIsEmpty = false;
        int integralTypeValue = 0;
        boolean integralTypeEquals2 = false;
        boolean integralTypeEquals4 = false;
        boolean integralTypeEquals6 = false;
        boolean storeHidden = false;
        boolean ruleShownByType = false;
        java.lang.String integralScoreString = null;
        java.lang.String integralAvailableScoreString = null;
        java.lang.String storeNameText = null;
        java.lang.String mobileText = null;
        java.lang.String typeTextText = null;
        java.lang.String memberCardNumText = null;
        java.lang.String ruleNameText = null;
        java.lang.String scoreText = null;
        java.lang.String availableScoreText = null;
        java.lang.String timeText = null;
        int storeVisibility = 0;
        int ruleVisibilityByType = 0;
        int ruleVisibility = 0;

        // Mask 0x68 means integral, time or a full invalidate; 0x48 below narrows it to integral
        // or a full invalidate.
        if ((dirtyFlags & 0x68L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                    // When integral is null, every field stays null. All rows then get the empty
                    // text, and the null type hides the store and rule rows.
                    if (integral != null) {
                        // read integral.score
                        integralScore = integral.getScore();
                        // read integral.storeName
                        integralStoreName = integral.getStoreName();
                        // read integral.ruleName
                        integralRuleName = integral.getRuleName();
                        // read integral.memberCardNum
                        integralMemberCardNum = integral.getMemberCardNum();
                        // read integral.availableScore
                        integralAvailableScore = integral.getAvailableScore();
                        // read integral.mobile
                        integralMobile = integral.getMobile();
                        // read integral.typeText
                        integralTypeText = integral.getTypeText();
                        // read integral.type
                        integralType = integral.getType();
                    }

                    integralScoreIsEmpty = integralScore == null;
                    integralStoreNameIsEmpty = integralStoreName == null;
                    integralRuleNameIsEmpty = integralRuleName == null;
                    integralMemberCardNumIsEmpty = integralMemberCardNum == null;
                    integralAvailableScoreIsEmpty = integralAvailableScore == null;
                    integralMobileIsEmpty = integralMobile == null;
                    integralTypeTextIsEmpty = integralTypeText == null;
                    integralTypeIsEmpty = integralType == null;
                // These branch bits record which side of each null check applies, and later steps
                // consume them. For example, 0x8000 gates calling toString on score.
                if((dirtyFlags & 0x48L) != 0) {
                    if(integralScoreIsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x48L) != 0) {
                    if(integralStoreNameIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x48L) != 0) {
                    if(integralRuleNameIsEmpty) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x48L) != 0) {
                    if(integralMemberCardNumIsEmpty) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x48L) != 0) {
                    if(integralAvailableScoreIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x48L) != 0) {
                    if(integralMobileIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x48L) != 0) {
                    if(integralTypeTextIsEmpty) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x48L) != 0) {
                    // Two bit pairs are set because two expressions depend on a null type: the
                    // rule visibility check (0x200/0x400) and the store visibility check
                    // (0x2000000/0x4000000).
                    if(integralTypeIsEmpty) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
                // createTime is read whenever 0x68 is set, including when only time changed,
                // because the time row depends on it.
                if (integral != null) {
                    // read integral.createTime
                    integralCreateTime = integral.getCreateTime();
                }

                integralCreateTimeIsEmpty = integralCreateTime == null;
            if((dirtyFlags & 0x68L) != 0) {
                if(integralCreateTimeIsEmpty) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // Each fallback string is looked up through the resources of the row it fills. A
                // non-null field is shown as-is; a null one becomes R.string.empty.
                storeNameText = integralStoreNameIsEmpty ? cmStore.getResources().getString(R.string.empty) : integralStoreName;
                mobileText = integralMobileIsEmpty ? cmMemPhone.getResources().getString(R.string.empty) : integralMobile;
                typeTextText = integralTypeTextIsEmpty ? mboundView4.getResources().getString(R.string.empty) : integralTypeText;
                memberCardNumText = integralMemberCardNumIsEmpty ? cmMemCardNum.getResources().getString(R.string.empty) : integralMemberCardNum;
                ruleNameText = integralRuleNameIsEmpty ? mboundView5.getResources().getString(R.string.empty) : integralRuleName;
        }
        // This block is only entered when a type-not-null bit is set, so type is read again here
        // and unboxed without hitting null.
        if ((dirtyFlags & 0x2000200L) != 0) {
                if (integral != null) {
                    // read integral.type
                    integralType = integral.getType();
                }

                integralTypeValue = ViewDataBinding.safeUnbox(integralType);
            if ((dirtyFlags & 0x200L) != 0) {
                    integralTypeEquals2 = integralTypeValue == 2;
                // The result of == 2 also decides whether the == 4 test is needed: 0x800 is set
                // only when the type is not 2.
                if(integralTypeEquals2) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                    integralTypeEquals6 = integralTypeValue == 6;
            }
        }

        // toString is called only when the non-null bit is set. For example, score 120 becomes
        // "120".
        if((dirtyFlags & 0x8000L) != 0) {
                if (integralScore != null) {
                    // read integral.score.toString()
                    integralScoreString = integralScore.toString();
                }
        }
        if((dirtyFlags & 0x20000L) != 0) {
                if (integralAvailableScore != null) {
                    // read integral.availableScore.toString()
                    integralAvailableScoreString = integralAvailableScore.toString();
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // Score fields are Integer, so they use the strings built above rather than the
                // raw values.
                scoreText = integralScoreIsEmpty ? mboundView6.getResources().getString(R.string.empty) : integralScoreString;
                availableScoreText = integralAvailableScoreIsEmpty ? mboundView7.getResources().getString(R.string.empty) : integralAvailableScoreString;
                // the store row is hidden when integral.type is null or 6
                storeHidden = integralTypeIsEmpty || integralTypeEquals6;
            if((dirtyFlags & 0x48L) != 0) {
                if(storeHidden) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
                // Worked values: type 6 or a null type gives GONE; type 3 gives VISIBLE.
                storeVisibility = storeHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x68L) != 0) {
                // Shows the time variable only when the record has a createTime, and otherwise the
                // empty placeholder; the createTime value itself is not displayed.
                timeText = integralCreateTimeIsEmpty ? cmTime.getResources().getString(R.string.empty) : time;
        }
        if ((dirtyFlags & 0x800L) != 0) {
                // Evaluated only when type is non-null and not 2, which completes the 2-or-4 check
                // without testing 4 needlessly.
                integralTypeEquals4 = integralTypeValue == 4;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // the rule row is shown only for integral.type 2 or 4
                ruleShownByType = integralTypeEquals2 || integralTypeEquals4;
            if((dirtyFlags & 0x200L) != 0) {
                if(ruleShownByType) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // Worked values: type 2 or 4 gives VISIBLE; type 3 gives GONE.
                ruleVisibilityByType = ruleShownByType ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // The null-type guard is needed: when type is null the 0x200 block is skipped, so
                // ruleVisibilityByType keeps its default 0, which equals View.VISIBLE.
                ruleVisibility = integralTypeIsEmpty ? View.GONE : ruleVisibilityByType;
        }

        if ((dirtyFlags & 0x48L) != 0) {
            // All Integral-dependent rows are written together under 0x48, so a time-only change
            // leaves them untouched.
            this.cmMemCardNum.setText_right(memberCardNumText);
            this.cmMemPhone.setText_right(mobileText);
            this.cmStore.setVisibility(storeVisibility);
            this.cmStore.setText_right(storeNameText);
            this.mboundView4.setText_right(typeTextText);
            this.mboundView5.setVisibility(ruleVisibility);
            this.mboundView5.setText_right(ruleNameText);
            this.mboundView6.setText_right(scoreText);
            this.mboundView7.setText_right(availableScoreText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.cmTime.setText_right(timeText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Pushes the ToolBar variable into the included binding when it changed, or on a full
            // refresh.
            this.toolBar.setToolbar(toolbar);
        }
        // Runs the child's pending bindings in every pass, after its variable has been set above,
        // so the toolbar updates in the same frame.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): showbean
        flag 3 (0x8L): integral
        flag 4 (0x10L): view
        flag 5 (0x20L): time
        flag 6 (0x40L): null
        flag 7 (0x80L): integral.storeName == null false
        flag 8 (0x100L): integral.storeName == null true
        flag 9 (0x200L): integral.type == null false
        flag 10 (0x400L): integral.type == null true
        flag 11 (0x800L): integral.type == 2 false
        flag 12 (0x1000L): integral.type == 2 true
        flag 13 (0x2000L): integral.mobile == null false
        flag 14 (0x4000L): integral.mobile == null true
        flag 15 (0x8000L): integral.score == null false
        flag 16 (0x10000L): integral.score == null true
        flag 17 (0x20000L): integral.availableScore == null false
        flag 18 (0x40000L): integral.availableScore == null true
        flag 19 (0x80000L): integral.type == 2 || integral.type == 4 false
        flag 20 (0x100000L): integral.type == 2 || integral.type == 4 true
        flag 21 (0x200000L): integral.type == null || integral.type == 6 false
        flag 22 (0x400000L): integral.type == null || integral.type == 6 true
        flag 23 (0x800000L): integral.typeText == null false
        flag 24 (0x1000000L): integral.typeText == null true
        flag 25 (0x2000000L): integral.type == null false
        flag 26 (0x4000000L): integral.type == null true
        flag 27 (0x8000000L): integral.memberCardNum == null false
        flag 28 (0x10000000L): integral.memberCardNum == null true
        flag 29 (0x20000000L): integral.createTime == null false
        flag 30 (0x40000000L): integral.createTime == null true
        flag 31 (0x80000000L): integral.ruleName == null false
        flag 32 (0x100000000L): integral.ruleName == null true
    flag mapping end*/
}
