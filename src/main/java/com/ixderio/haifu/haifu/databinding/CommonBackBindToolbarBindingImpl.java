/*
 * Binds a ToolBar model to a toolbar layout in both directions. The title text view and the button
 * show the model's title and method strings, and edits in those views are written back into the
 * model. setToolbar, or a change notification from the model, sets bits in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. The text watchers that drive the write-back are
 * attached only on a full invalidation, which the constructor triggers.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class CommonBackBindToolbarBindingImpl extends CommonBackBindToolbarBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Only the image view is located by its id, and it lands in slot 3 of the bindings array;
        // slots 0 to 2 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_Function, 3);
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener btnFuncotionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the button's text changes and copies that text into the current model's
        // method.
        @Override
        public void onChange() {
            // Inverse of toolbar.method
            //         is toolbar.setMethod((java.lang.String) str)
            java.lang.String str = android.databinding.adapters.TextViewBindingAdapter.getTextString(btnFuncotion);
            // toolbar
            com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
            // toolbar != null
            boolean toolbarJavaLangObjectNull = false;



            // If no model is bound, the edited text is not written anywhere on this call.
            toolbarJavaLangObjectNull = (toolbar) != (null);
            if (toolbarJavaLangObjectNull) {




                toolbar.setMethod(((java.lang.String) (str)));
            }
        }
    };
    /**
     * Same write-back for the title view: its text goes into the model through setTitle, and
     * nothing happens while mToolbar is null.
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
     * mapBindings walks the root and fills a 4-slot array that the private constructor reads by
     * fixed index.
     */
    public CommonBackBindToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonBackBindToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the button, 3 the image view, 0 the root toolbar and 1 the title; the 1 before
        // them is the count of observed local fields, matching the single slot 0 that setToolbar
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.FixToolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find these views, then ties this binding to the root
        // view.
        this.btnFuncotion.setTag(null);
        this.toolBar.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x8, so the first executeBindings both fills the texts and
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks 0xd and 0xb, so both texts are refreshed, and it alone
                // attaches the watchers; plain assignment replaces the all-ones initial value of
                // the field.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit still waits for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the only variable id this layout takes; any other id changes nothing and returns
        // false, so the caller can tell it was not applied.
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
        // Moves the observer in local slot 0 to the new model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced; it is in both masks, so both strings are
            // re-read, but it leaves the watchers in place because 0x8 is not set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only local field; any other id returns false.
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // A notification for all properties sets 0x1, just like replacing the model. Field id 5
        // sets 0x2, which only mask 0xb contains, and field id 13 sets 0x4, which only mask 0xd
        // contains. Example: field 5 alone gives 0x2; 0x2 & 0xd is 0 and 0x2 & 0xb is 2, so only
        // the title text is set again.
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
        // Unknown field ids mark nothing dirty and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means bits set during this pass stay for the
        // next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringToolbarTitle = null;
        java.lang.String javaLangStringToolbarMethod = null;
        // mToolbar is read once, so both getters below use the same model even if setToolbar runs
        // at the same time.
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;

        // 0xf covers all four bits; with a null model both strings stay null, and the views
        // receive null text.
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
        // Only a full invalidation attaches the watchers, so a later setToolbar does not add them
        // a second time.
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
