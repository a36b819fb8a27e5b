/*
 * Binds a layout holding an included toolbar, four EditText fields and one TextView to two model
 * objects: a ToolBar that is handed on to the included toolbar binding, and a ResetBean whose five
 * strings fill the text views. Setters store the value, set a bit in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the object's lock and writes
 * only the views the bits select. Bit 0x1 marks the toolbar, 0x2 the included binding, 0x4 the
 * reset bean and 0x8 a full invalidation, while higher bits record per-field null and blank
 * outcomes within one pass. A string that is null or empty is shown as the R.string.kong resource
 * text.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityResetBindingImpl extends ActivityResetBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots, indices 0 to 12, matching the count given to mapBindings; index
        // 1 is the LinearLayout that hosts the include, and the include's binding lands in slot 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {8},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Views found only by id and their slots: lt_load_refresh in 7, llLayout in 9, old_layout
        // in 10, new_layout in 11 and btn_reset in 12, which is how the private constructor can
        // cast bindings[12] to the Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.llLayout, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.old_layout, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.new_layout, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.btn_reset, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks root and fills a 13-element array, which the private constructor then
     * unpacks slot by slot.
     */
    public ActivityResetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityResetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the ToolBar model and slot 1 to the included
        // toolbar binding, the same two cases that onFieldChange handles.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.etNewAccount.setTag(null);
        this.etNewPwd.setTag(null);
        this.etNewPwdAgain.setTag(null);
        this.etOldPwd.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full pass; with no ResetBean set yet, every string is null, so all
        // five fields start out showing the R.string.kong text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x8 alone falls inside both the 0xc and 0x9 masks,
                // so the next pass rewrites all text fields and re-sends the toolbar.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included toolbar binding also counts as pending here.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 16 and 22 are the same ids the two setters pass to notifyPropertyChanged; any other
        // id returns false and changes nothing.
        boolean variableSet = true;
        if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (22 == variableId) {
            setReset((com.ixderio.haifu.haifu.base.modle.ResetBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Registers the new ToolBar under local field 0, so change notifications from it reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setReset(@Nullable com.ixderio.haifu.haifu.base.modle.ResetBean Reset) {
        // Nothing here registers the bean for change callbacks, so bit 0x4 is set only by this
        // setter, and edits made inside the bean show up only once it is set again or the binding
        // is invalidated.
        this.mReset = Reset;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar binding gets the same lifecycle owner as this one.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under; a true return tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks the toolbar dirty; a notification for a
        // single property returns false and causes no rebind.
        if (fieldId == com.ixderio.haifu.haifu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // Bit 0x2 is outside both the 0xc and 0x9 masks, so on its own it only leads to
        // executeBindingsOn running the include's own pending work.
        if (fieldId == com.ixderio.haifu.haifu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during this
            // pass sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.ResetBean reset = mReset;
        java.lang.String resetOldPwd = null;
        java.lang.String resetNewPwdAgain = null;
        java.lang.String resetNewAccount = null;
        java.lang.String resetNewPwd = null;
        java.lang.String resetOldAccount = null;
        boolean resetOldPwdJavaLangObjectNull = false;
        boolean resetNewPwdAgainJavaLangObjectNull = false;
        boolean resetNewAccountJavaLangObjectNull = false;
        boolean resetNewPwdJavaLangObjectNull = false;
        boolean resetOldAccountJavaLangObjectNull = false;
        boolean resetOldPwdIsEmpty = false;
        boolean resetNewPwdAgainIsEmpty = false;
        boolean resetNewAccountIsEmpty = false;
        boolean resetNewPwdIsEmpty = false;
        boolean resetOldAccountIsEmpty = false;
        boolean resetOldPwdBlank = false;
        boolean resetNewPwdAgainBlank = false;
        boolean resetNewAccountBlank = false;
        boolean resetNewPwdBlank = false;
        boolean resetOldAccountBlank = false;
        java.lang.String oldPwdText = null;
        java.lang.String newPwdAgainText = null;
        java.lang.String newAccountText = null;
        java.lang.String newPwdText = null;
        java.lang.String oldAccountText = null;

        // Entered when reset changed (0x4) or on a full invalidation (0x8); a null bean makes all
        // five strings null.
        if ((dirtyFlags & 0xcL) != 0) {
            // read reset
            resetOldPwd = ((reset) != null) ? reset.getOldPwd() : null;
            resetNewPwdAgain = ((reset) != null) ? reset.getNewPwdAgain() : null;
            resetNewAccount = ((reset) != null) ? reset.getNewAccount() : null;
            resetNewPwd = ((reset) != null) ? reset.getNewPwd() : null;
            resetOldAccount = ((reset) != null) ? reset.getOldAccount() : null;


            // read reset.oldPwd == null
            resetOldPwdJavaLangObjectNull = (resetOldPwd) == (null);
            // read reset.newPwdAgain == null
            resetNewPwdAgainJavaLangObjectNull = (resetNewPwdAgain) == (null);
            // read reset.newAccount == null
            resetNewAccountJavaLangObjectNull = (resetNewAccount) == (null);
            // read reset.newPwd == null
            resetNewPwdJavaLangObjectNull = (resetNewPwd) == (null);
            // read reset.oldAccount == null
            resetOldAccountJavaLangObjectNull = (resetOldAccount) == (null);
        // Each block stores a null check as one of two bits, for example oldPwd null sets 0x80000
        // and non-null sets 0x40000; the isEmpty calls below run only under the non-null bit.
        if((dirtyFlags & 0xcL) != 0) {
            if(resetOldPwdJavaLangObjectNull) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(resetNewPwdAgainJavaLangObjectNull) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(resetNewAccountJavaLangObjectNull) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(resetNewPwdJavaLangObjectNull) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(resetOldAccountJavaLangObjectNull) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        }
        // The inner null test repeats the guard already given by the 0x4000 bit.
        if ((dirtyFlags & 0x4000L) != 0) {

            if(resetNewPwdAgain != null) {
                // read reset.newPwdAgain.isEmpty()
                resetNewPwdAgainIsEmpty = resetNewPwdAgain.isEmpty();
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {

            if(resetOldAccount != null) {
                // read reset.oldAccount.isEmpty()
                resetOldAccountIsEmpty = resetOldAccount.isEmpty();
            }
        }
        if ((dirtyFlags & 0x10000L) != 0) {

            if(resetNewPwd != null) {
                // read reset.newPwd.isEmpty()
                resetNewPwdIsEmpty = resetNewPwd.isEmpty();
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {

            if(resetOldPwd != null) {
                // read reset.oldPwd.isEmpty()
                resetOldPwdIsEmpty = resetOldPwd.isEmpty();
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            if(resetNewAccount != null) {
                // read reset.newAccount.isEmpty()
                resetNewAccountIsEmpty = resetNewAccount.isEmpty();
            }
        }

        // A string is blank when it is null or empty: newPwd "" is non-null, takes bit 0x10000,
        // isEmpty gives true, so resetNewPwdBlank is true; " " is not blank, since only emptiness
        // is tested and whitespace is not.
        if ((dirtyFlags & 0xcL) != 0) {

                // read reset.newAccount == null ? true : reset.newAccount.isEmpty()
                resetNewAccountBlank = ((resetNewAccountJavaLangObjectNull) ? (true) : (resetNewAccountIsEmpty));
                // read reset.oldAccount == null ? true : reset.oldAccount.isEmpty()
                resetOldAccountBlank = ((resetOldAccountJavaLangObjectNull) ? (true) : (resetOldAccountIsEmpty));
                // read reset.newPwdAgain == null ? true : reset.newPwdAgain.isEmpty()
                resetNewPwdAgainBlank = ((resetNewPwdAgainJavaLangObjectNull) ? (true) : (resetNewPwdAgainIsEmpty));
                // read reset.newPwd == null ? true : reset.newPwd.isEmpty()
                resetNewPwdBlank = ((resetNewPwdJavaLangObjectNull) ? (true) : (resetNewPwdIsEmpty));
                // read reset.oldPwd == null ? true : reset.oldPwd.isEmpty()
                resetOldPwdBlank = ((resetOldPwdJavaLangObjectNull) ? (true) : (resetOldPwdIsEmpty));
        // The blank results are also recorded as paired bits (0x2000 or 0x1000 for newAccount, and
        // so on), while the text choice below reads the booleans directly.
        if((dirtyFlags & 0xcL) != 0) {
            if(resetNewAccountBlank) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(resetOldAccountBlank) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(resetNewPwdAgainBlank) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(resetNewPwdBlank) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(resetOldPwdBlank) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        }

        // Each field gets either the kong text, read through that view's own Resources, or the raw
        // string; for example, oldPwd "abc123" is not blank, so etOldPwd shows abc123.
        if ((dirtyFlags & 0xcL) != 0) {

                // blank values show the R.string.kong text instead
                oldPwdText = ((resetOldPwdBlank) ? (this.etOldPwd.getResources().getString(R.string.kong)) : (resetOldPwd));
                newPwdAgainText = ((resetNewPwdAgainBlank) ? (this.etNewPwdAgain.getResources().getString(R.string.kong)) : (resetNewPwdAgain));
                newAccountText = ((resetNewAccountBlank) ? (this.etNewAccount.getResources().getString(R.string.kong)) : (resetNewAccount));
                newPwdText = ((resetNewPwdBlank) ? (this.etNewPwd.getResources().getString(R.string.kong)) : (resetNewPwd));
                // oldAccount goes to the TextView mboundView2 rather than to an EditText.
                oldAccountText = ((resetOldAccountBlank) ? (this.mboundView2.getResources().getString(R.string.kong)) : (resetOldAccount));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the view already holds equal
            // text, which keeps a cursor in an EditText from being reset on every pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNewAccount, newAccountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPwd, newPwdText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPwdAgain, newPwdAgainText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etOldPwd, oldPwdText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, oldAccountText);
        }
        // 0x9 is the toolbar bit plus the full-invalidation bit; a null toolbar is passed on as
        // null.
        if ((dirtyFlags & 0x9L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        // Runs the included binding's pending work now, in this same pass, so the toolbar is
        // updated together with this layout.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
