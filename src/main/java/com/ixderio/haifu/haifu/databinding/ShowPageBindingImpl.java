/*
 * Binds a ShowBean's drawable and text onto an ImageView and a TextView inside a FrameLayout that
 * also holds a pull-to-refresh list. A long of dirty bits tracks what must be redrawn: bit 0x1 is
 * set when a bean is assigned or one of its properties changes, and bit 0x2 is set by
 * invalidateAll. Each path then calls requestRebind, and executeBindings later takes and clears
 * the bits under the lock and pushes the bean's values into the two views.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public class ShowPageBindingImpl extends ShowPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list gets an id-based slot, index 3. The other views are found through layout
        // tags.
        sViewsWithIds.put(R.id.pw_pull, 3);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1L;
    public ShowPageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 is the root FrameLayout, 1 the image, 2 the text and 3 the
        // pull-to-refresh list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShowPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots. The bean is registered at slot 0 in setShowbean.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.llNothing.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first executeBindings writes the views even before any bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, leaving only 0x2. It still passes the 0x3 test in
                // executeBindings.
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
        // 21 is the id for showbean. Any other id leaves the binding unchanged and returns false.
        if (21 == variableId) {
            setShowbean((ShowBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowbean(@Nullable ShowBean Showbean) {
        // Moves the observer from the old bean to this one, so that its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Showbean);
        this.mShowbean = Showbean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowbean((ShowBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowbean(ShowBean Showbean, int fieldId) {
        // Only field id 0 marks the bean dirty. Other ids return false without scheduling a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change that arrives during binding
            // sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String showbeanShowText = null;
        android.graphics.drawable.Drawable showbeanDrawable = null;
        ShowBean showbean = mShowbean;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves both values null, which clears the image and the text.
                if (showbean != null) {
                    // read showbean.showText
                    showbeanShowText = showbean.getShowText();
                    // read showbean.drawable
                    showbeanDrawable = showbean.getDrawable();
                }
        }
        // For example, after invalidateAll the bits are 0x2, and 0x2 & 0x3 = 2 is nonzero, so both
        // views are written.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, showbeanDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, showbeanShowText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): showbean
        flag 1 (0x2L): null
    flag mapping end*/
}
