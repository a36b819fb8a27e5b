/*
 * Keeps a ToolBar model and the white toolbar layout in step both ways: the model's title and
 * method strings fill the title view and the button, and text typed into those views is pushed
 * back through setTitle and setMethod. Model replacement and model notifications set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings then takes the bits,
 * clears them and updates only the views those bits select. Text watchers are attached only on
 * full invalidation, which the constructor performs.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class CommonBackBindToolbarWhiteBindingImpl extends CommonBackBindToolbarWhiteBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so there is no include table.
        sIncludes = null;
        // The image view is the only view found by id and takes slot 3; slots 0 to 2 come from the
        // views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_Function, 3);
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener btnFuncotionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires on a change to the button text and stores that text as the model's method.
        @Override
        public void onChange() {
            // Inverse of toolbar.method
            //         is toolbar.setMethod((java.lang.String) str)
            java.lang.String str = android.databinding.adapters.TextViewBindingAdapter.getTextString(btnFuncotion);
            // toolbar
            com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
            // toolbar != null
            boolean toolbarJavaLangObjectNull = false;



            // With no model bound, the new text is not written anywhere on this call.
            toolbarJavaLangObjectNull = (toolbar) != (null);
            if (toolbarJavaLangObjectNull) {




                toolbar.setMethod(((java.lang.String) (str)));
            }
        }
    };
    /**
     * Write-back for the title view: its text is passed to setTitle, and it is skipped while
     * mToolbar is null.
     */
    private android.databinding.InverseBindingListener toolbarTitleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of toolbar.title
            //         is toolbar.setTitle((java.lang.String) str0)
            java.lang.String str0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(toolbarTitle);
            // toolbar
            com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar0 = mToolbar;
            // toolbar != null
            boolean toolbarJavaLangObjectNull0 = false;



            toolbarJavaLangObjectNull0 = (toolbar0) != (null);
            if (toolbarJavaLangObjectNull0) {




                toolbar0.setTitle(((java.lang.String) (str0)));
            }
        }
    };

    /**
     * mapBindings fills a 4-slot view array from the root, which the private constructor reads by
     * fixed index.
     */
    public CommonBackBindToolbarWhiteBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonBackBindToolbarWhiteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the button, 3 the image view, 0 the root toolbar and 1 the title; 1 is the
        // number of observed local fields, matching slot 0 in setToolbar.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.FixToolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used to locate these views and links this binding to the root view.
        this.btnFuncotion.setTag(null);
        this.toolBar.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so the first pass writes both texts and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in both masks 0xd and 0xb and alone controls watcher setup;
                // assignment overwrites the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 16 is the only one handled; others leave state as it is and return false.
        if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Points local observer slot 0 at the new model so its notifications reach onFieldChange.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            // 0x1 means the model was replaced and triggers both reads, while the watchers stay
            // because 0x8 is not set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is registered; other ids return false.
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // All-properties notifications set 0x1, like a new model. Field id 5 sets 0x2, which only
        // mask 0xb includes, and field id 13 sets 0x4, which only 0xd includes. Example: id 13
        // gives 0x4; 0x4 & 0xd is 4 and 0x4 & 0xb is 0, so only the button text is rewritten.
        if (fieldId == com.ixderio.haifu.haifu.BR._all) {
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
        // An unrecognised field id leaves the flags alone and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed inside the lock, so bits set during this pass survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringToolbarTitle = null;
        java.lang.String javaLangStringToolbarMethod = null;
        // A single read of mToolbar keeps both getters on the same model.
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;

        // With mask 0xf and no model, both strings stay null and the views are given null text.
        if ((dirtyFlags & 0xfL) != 0) {



                if (((dirtyFlags & 0xdL) != 0)) {
                    if (toolbar != null) {
                        // read toolbar.method
                        javaLangStringToolbarMethod = toolbar.getMethod();
                    }
                }
                if (((dirtyFlags & 0xbL) != 0)) {
                    if (toolbar != null) {
                        // read toolbar.title
                        javaLangStringToolbarTitle = toolbar.getTitle();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFuncotion, javaLangStringToolbarMethod);
        }
        // Watchers are attached only after invalidateAll, not after each setToolbar.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnFuncotion, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnFuncotionandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.toolbarTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, toolbarTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, javaLangStringToolbarTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
