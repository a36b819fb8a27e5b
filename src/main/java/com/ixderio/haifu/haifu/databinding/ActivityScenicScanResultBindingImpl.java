/*
 * Binds the scenic scan result screen's layout to a ToolBar model in both directions: the
 * toolbar's title and method strings are pushed into two text views, and text the user changes in
 * those views is written back into the model. Setters and model change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and updates only the views whose bits are set. The constructor maps the view tree
 * once and then calls invalidateAll, so the first pass binds everything, including the text
 * watchers.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityScenicScanResultBindingImpl extends ActivityScenicScanResultBinding  {

    /**
     * There are no included layouts here. sViewsWithIds maps each referenced but unbound view id
     * to its slot in the bindings array, slots 4 to 11, while slots 0 to 3 hold the bound views
     * located by their tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 4);
        sViewsWithIds.put(R.id.toolBar, 5);
        sViewsWithIds.put(R.id.bottom, 6);
        sViewsWithIds.put(R.id.btn_sh, 7);
        sViewsWithIds.put(R.id.btn_jc, 8);
        sViewsWithIds.put(R.id.recyclerview, 9);
        sViewsWithIds.put(R.id.lt_loadfail, 10);
        sViewsWithIds.put(R.id.tv_loadfail, 11);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener btnFuncotionandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits btnFuncotion's text: it reads the current text and stores it as
        // the toolbar's method. mToolbar is copied into a local first so the null check and the
        // setter see the same object, and with a null toolbar the edit is simply dropped.
        @Override
        public void onChange() {
            // Inverse of toolbar.method
            //         is toolbar.setMethod((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(btnFuncotion);
            // localize variables for thread safety
            // toolbar
            com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
            // toolbar != null
            boolean toolbarJavaLangObjectNull = false;



            toolbarJavaLangObjectNull = (toolbar) != (null);
            if (toolbarJavaLangObjectNull) {




                toolbar.setMethod(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the method listener, but copies toolbarTitle's text into the toolbar's
     * title.
     */
    private InverseBindingListener toolbarTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of toolbar.title
            //         is toolbar.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(toolbarTitle);
            // localize variables for thread safety
            // toolbar
            com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
            // toolbar != null
            boolean toolbarJavaLangObjectNull = false;



            toolbarJavaLangObjectNull = (toolbar) != (null);
            if (toolbarJavaLangObjectNull) {




                toolbar.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // Multiple Views bound.
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    /**
     * mapBindings walks root once and fills a 12-slot array from the tags and the sViewsWithIds
     * table; the private constructor then casts each slot to its view type.
     */
    public ActivityScenicScanResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityScenicScanResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single registration slot 0
        // used for the toolbar.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (com.ixderio.haifu.haifu.base.ui.FixToolbar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags used to locate the bound views frees them for other use; setRootTag
        // then ties this binding to root.
        this.btnFuncotion.setTag(null);
        this.focus.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets both texts and installs the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside every mask executeBindings tests (0xf, 0xd, 0xb, 0x8), so this
                // forces a full refresh; it replaces any earlier bits rather than OR-ing them in.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even just the full-refresh bit, means the views lag behind the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted; any other id leaves the binding untouched and returns
        // false so the caller knows this layout has no such variable.
        if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Registers the new toolbar in local field slot 0 so its property changes reach
        // onFieldChange case 0; bit 0x1 then makes the next pass reread both title and method.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Field id 0 marks the whole toolbar dirty, 5 marks only the title bit 0x2 and 13 only the
        // method bit 0x4, so a title change does not rewrite the method view. Any other field id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // toolbar.method
        java.lang.String toolbarMethod = null;
        // toolbar
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        // toolbar.title
        java.lang.String toolbarTitle = null;

        // Example: after a title-only change dirtyFlags is 0x2; 0x2 & 0xd is 0, so toolbarMethod
        // stays null and its view is skipped, while 0x2 & 0xb is non-zero, so only the title is
        // read and set. A null toolbar yields null texts.
        if ((dirtyFlags & 0xfL) != 0) {


                // read toolbar.method
                toolbarMethod = ((dirtyFlags & 0xdL) != 0 && toolbar != null) ? toolbar.getMethod() : null;
                // read toolbar.title
                toolbarTitle = ((dirtyFlags & 0xbL) != 0 && toolbar != null) ? toolbar.getTitle() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFuncotion, toolbarMethod);
        }
        // Watchers are attached only on a full refresh, which the constructor guarantees happens
        // once.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnFuncotion, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnFuncotionandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.toolbarTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, toolbarTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, toolbarTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): toolbar.title
        flag 2 (0x4L): toolbar.method
        flag 3 (0x8L): null
    flag mapping end*/
}
