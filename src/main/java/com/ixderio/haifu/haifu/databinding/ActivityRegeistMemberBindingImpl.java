/*
 * Shows a member's name, phone, sex and birthday in four CommonViewItem rows, and passes a ToolBar
 * and a ShowBean into two included layouts. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * recomputes only the text groups whose bits are set. It writes the text into the views and then
 * runs the included bindings. The ToolBar and ShowBean are observed in local slots 0 and 1, so
 * their own change notifications set dirty bits again through onFieldChange.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityRegeistMemberBindingImpl extends ActivityRegeistMemberBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 17 slots match the size of the bindings array filled by mapBindings; setIncludes(1,
        // ...) places the two included layouts inside the view at index 1 and stores their
        // bindings at indices 7 and 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar", "show_page"},
            new int[] {7, 8},
            new int[] {R.layout.common_back_bind_toolbar, R.layout.show_page});
        // Maps view ids to bindings array indices for views that carry an id but no binding
        // expression, so mapBindings can still place them, for example lt_load_refresh at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 6);
        sViewsWithIds.put(R.id.llLayout, 9);
        sViewsWithIds.put(R.id.rt_code, 10);
        sViewsWithIds.put(R.id.tw_code, 11);
        sViewsWithIds.put(R.id.bn_get_code, 12);
        sViewsWithIds.put(R.id.et_phone_code, 13);
        sViewsWithIds.put(R.id.lt_agree, 14);
        sViewsWithIds.put(R.id.cb_agree, 15);
        sViewsWithIds.put(R.id.tw_agree, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Starts with every bit set; the constructor's invalidateAll call then narrows this to the
     * single full-refresh bit 0x80.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRegeistMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRegeistMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: 0 toolbar model, 1 showbean, 2 the included
        // toolbar binding, 3 the included show page binding.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[12]
            , (android.widget.CheckBox) bindings[15]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.ixderio.haifu.haifu.databinding.ShowPageBinding) bindings[8]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags of the bound views once the bindings array has located them.
        this.cmMemBirth.setTag(null);
        this.cmMemName.setTag(null);
        this.cmMemPhone.setTag(null);
        this.cmMemSex.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so later lookups on that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is included in every group mask tested in executeBindings (0xf0, 0xa0,
                // 0x82, 0x81), so this bit alone makes every row and both included layouts
                // refresh.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty flags, so they are invalidated separately.
        toolBar.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either included binding also counts, so this can be true even when
            // this binding's own flags are zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (showNothing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids must match the ids passed to notifyPropertyChanged in the setters below; an
        // unknown id returns false so the caller knows the variable does not belong to this
        // layout.
        if (14 == variableId) {
            setBirth((String) variable);
        }
        else if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (9 == variableId) {
            setMember((com.ixderio.haifu.haifu.base.modle.member.Member) variable);
        }
        else if (21 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else if (25 == variableId) {
            setIsUpdate((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBirth(@Nullable String Birth) {
        this.mBirth = Birth;
        synchronized(this) {
            // Bit 0x10 falls only inside mask 0xf0, so a new birth string refreshes just the
            // birthday row.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Moves the observer in slot 0 to the new ToolBar, so its later notifications arrive at
        // onFieldChange case 0.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setMember(@Nullable com.ixderio.haifu.haifu.base.modle.member.Member Member) {
        // Member is not registered in any slot, so changes made inside an existing Member only
        // appear after setMember is called again.
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        // Slot 1 now observes the new ShowBean in place of the old one.
        updateRegistration(1, Showbean);
        this.mShowbean = Showbean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setIsUpdate(@Nullable Boolean IsUpdate) {
        this.mIsUpdate = IsUpdate;
        synchronized(this) {
            // Bit 0x40 affects only the birthday hint, through mask 0xf0.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner on to both included bindings, so they follow the same owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        showNothing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 hold the observed models, and slots 2 and 3 hold the included bindings;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 2 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 3 :
                return onChangeShowNothing((com.ixderio.haifu.haifu.databinding.ShowPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Only field id 0, the whole-object notification, sets a dirty bit; a change reported for
        // a single named property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowNothing(com.ixderio.haifu.haifu.databinding.ShowPageBinding ShowNothing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // adds its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals keeps the values the same for the whole pass, even if a
        // setter runs meanwhile.
        java.lang.String birth = mBirth;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.member.Member member = mMember;
        com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean = mShowbean;
        java.lang.Boolean isUpdate = mIsUpdate;
        java.lang.Integer memberSex = null;
        java.lang.String memberMobile = null;
        java.lang.String memberName = null;
        boolean memberSexIsNull = false;
        boolean memberMobileIsNull = false;
        boolean memberNameIsNull = false;
        boolean memberBirthdayNotNull = false;
        boolean sexIsMan = true;

        // 0xf0 covers birth, member, isUpdate and full refresh, which are all the inputs of the
        // birthday row.
        if ((dirtyFlags & 0xf0L) != 0) {
            // 0xa0 covers member and full refresh, which are the only inputs of the name, phone
            // and sex rows.
            if ((dirtyFlags & 0xa0L) != 0) {
                if (member != null) {
                    // read member.sex
                    memberSex = member.getSex();
                    // read member.mobile
                    memberMobile = member.getMobile();
                    // read member.name
                    memberName = member.getName();
                }

                // read member.sex == null
                memberSexIsNull = memberSex == null;
                // read member.mobile == null
                memberMobileIsNull = memberMobile == null;
                // read member.name == null
                memberNameIsNull = memberName == null;
                // These branch bits are set only in the local copy; for example 0x400, meaning sex
                // is non-null, gates the sex label computed further down.
                if((dirtyFlags & 0xa0L) != 0) {
                    if(memberSexIsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xa0L) != 0) {
                    if(memberMobileIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xa0L) != 0) {
                    if(memberNameIsNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // read member.birthday != null
            memberBirthdayNotNull = ((member != null) ? member.getBirthday() : null) != null;
            // 0x4000, meaning no birthday, is the only case in which the birthday hint is
            // computed.
            if((dirtyFlags & 0xf0L) != 0) {
                if(memberBirthdayNotNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        java.lang.String mobileText = null;
        java.lang.String nameText = null;
        if ((dirtyFlags & 0xa0L) != 0) {
                // read member.mobile == null ? @string/empty : member.mobile
                mobileText = memberMobileIsNull ? cmMemPhone.getResources().getString(R.string.empty) : memberMobile;
                // read member.name == null ? @string/empty : member.name
                nameText = memberNameIsNull ? cmMemName.getResources().getString(R.string.empty) : memberName;
        }

        java.lang.String birthHint = null;
        // Example: a member with no birthday and isUpdate true gives the empty string resource; an
        // isUpdate of null unboxes to false and gives the xuantian string.
        if ((dirtyFlags & 0x4000L) != 0) {
            boolean safeUnboxIsUpdate = ViewDataBinding.safeUnbox(isUpdate);
            if((dirtyFlags & 0x4000L) != 0) {
                if(safeUnboxIsUpdate) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // read isUpdate ? @string/empty : @string/xuantian
            birthHint = safeUnboxIsUpdate ? cmMemBirth.getResources().getString(R.string.empty) : cmMemBirth.getResources().getString(R.string.xuantian);
        }

        java.lang.String sexName = null;
        // Reached only when member.sex is non-null; sex 0 gives the man string, and any other
        // value, such as 1 or 2, gives women.
        if ((dirtyFlags & 0x400L) != 0) {
            // read (member.sex) == (0)
            if (ViewDataBinding.safeUnbox(memberSex) != 0) {
                sexIsMan = false;
            }
            if((dirtyFlags & 0x400L) != 0) {
                if(sexIsMan) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read (member.sex) == (0) ? @string/man : @string/women
            sexName = sexIsMan ? cmMemSex.getResources().getString(R.string.man) : cmMemSex.getResources().getString(R.string.women);
        }

        java.lang.String sexText = null;
        if ((dirtyFlags & 0xa0L) != 0) {
                // read member.sex == null ? @string/empty : sexName
                sexText = memberSexIsNull ? cmMemSex.getResources().getString(R.string.empty) : sexName;
        }
        java.lang.String birthText = null;
        if ((dirtyFlags & 0xf0L) != 0) {
                // read member.birthday != null ? birth : birthHint
                birthText = memberBirthdayNotNull ? birth : birthHint;
        }

        if ((dirtyFlags & 0xf0L) != 0) {
            this.cmMemBirth.setText_right(birthText);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.cmMemName.setText_right(nameText);
            this.cmMemPhone.setText_right(mobileText);
            this.cmMemSex.setText_right(sexText);
        }
        // 0x82 means a new showbean or a full refresh; 0x81 below means a new toolbar or a full
        // refresh.
        if ((dirtyFlags & 0x82L) != 0) {
            this.showNothing.setShowbean(showbean);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Runs after this binding has passed the new variables to the included bindings, so they
        // apply those values in this same pass.
        executeBindingsOn(toolBar);
        executeBindingsOn(showNothing);
    }
}
