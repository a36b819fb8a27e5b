/*
 * Binds a ToolBar model both ways to a toolbar layout whose root is a LinearLayout holding the
 * toolbar. The title view and the button show the model's title and method, and edits there are
 * copied back into the model. setToolbar and model notifications set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes those bits, zeroes them and refreshes
 * only the selected views. The text watchers for write-back are attached only on full
 * invalidation, which the constructor starts.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class CommonBackBindToolbarWithLineBindingImpl extends CommonBackBindToolbarWithLineBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts to map.
        sIncludes = null;
        // Two views are found by id: the toolbar in slot 3 and the image view in slot 4; slots 0
        // to 2 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 3);
        sViewsWithIds.put(R.id.iv_Function, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener btnFuncotionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // On a change to the button text, that text is stored into the model through setMethod.
        @Override
        public void onChange() {
            // Inverse of toolbar.method
            //         is toolbar.setMethod((java.lang.String) str)
            java.lang.String str = android.databinding.adapters.TextViewBindingAdapter.getTextString(btnFuncotion);
            // toolbar
            com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
            // toolbar != null
            boolean toolbarJavaLangObjectNull = false;



            // No model bound means the edit is not stored anywhere on this call.
            toolbarJavaLangObjectNull = (toolbar) != (null);
            if (toolbarJavaLangObjectNull) {




                toolbar.setMethod(((java.lang.String) (str)));
            }
        }
    };
    /**
     * Title write-back: the view's text is passed to setTitle, and it is skipped while mToolbar is
     * null.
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
     * The 5 slots cover the root layout, title, button, toolbar and image view, read by fixed
     * index below.
     */
    public CommonBackBindToolbarWithLineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonBackBindToolbarWithLineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the toolbar comes from slot 3 and the image from slot 4, unlike the layouts whose
        // root is the toolbar itself; 1 is the count of observed local fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.FixToolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tagged views have their tags cleared; the toolbar and image were found by id,
        // so they are left alone.
        this.btnFuncotion.setTag(null);
        // The root LinearLayout is kept privately because the base class has no field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Bit 0x8 makes the first pass fill both texts and attach the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both masks 0xd and 0xb and alone triggers watcher setup;
                // assignment drops the all-ones initial value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit remains set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the sole accepted variable id; any other returns false and changes nothing.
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
        // Registers the new model in local slot 0, so its change notifications come back through
        // onFieldChange.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            // 0x1 is in both masks and forces both reads, but without 0x8 the watchers are not
            // attached again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one; other ids give false.
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // An all-properties notification sets 0x1, as a new model does. Id 5 sets 0x2, which only
        // 0xb holds, and id 13 sets 0x4, which only 0xd holds. Example: ids 5 and 13 together give
        // 0x6; 0x6 & 0xd is 4 and 0x6 & 0xb is 2, so both texts update, but 0x6 & 0x8 is 0, so no
        // watchers are attached.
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
        // Other field ids neither mark bits nor report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps any bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringToolbarTitle = null;
        java.lang.String javaLangStringToolbarMethod = null;
        // One read of mToolbar keeps both getters on the same model.
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;

        // Under mask 0xf with a null model the strings stay null, and the views get null text.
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
        // The watchers are attached only after invalidateAll, never on a plain model swap.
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
