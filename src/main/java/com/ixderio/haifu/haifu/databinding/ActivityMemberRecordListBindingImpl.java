/*
 * Concrete binding for activity_member_record_list. The constructor maps the inflated hierarchy
 * into an array of views, passes the array cells to the base constructor, then asks for a first
 * bind. Pending work is kept as bits in one long, and every access to it is guarded by
 * synchronized(this). setSearch and invalidateAll set bits and request a rebind; executeBindings
 * takes and clears the bits and then sets visibility. When search is true, the search input and
 * the cancel text are shown and the add icon, search icon and store name are hidden; when search
 * is false or null, the reverse applies.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.ixderio.haifu.haifu.R;

public class ActivityMemberRecordListBindingImpl extends ActivityMemberRecordListBinding {

    /**
     * This layout includes no other layouts, so no included bindings are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 6 to 17. Slots 0 to 5 are absent: they hold the root and the
     * five views whose visibility is bound, and the constructor clears those views' tags after
     * mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 6);
        sViewsWithIds.put(R.id.iw_back, 7);
        sViewsWithIds.put(R.id.lt_title, 8);
        sViewsWithIds.put(R.id.spinnertime, 9);
        sViewsWithIds.put(R.id.cut_line_horizontal, 10);
        sViewsWithIds.put(R.id.ll_order_status, 11);
        sViewsWithIds.put(R.id.tw_order_status, 12);
        sViewsWithIds.put(R.id.tw_order_type, 13);
        sViewsWithIds.put(R.id.lw_orderlist, 14);
        sViewsWithIds.put(R.id.st_refreshLayout, 15);
        sViewsWithIds.put(R.id.lt_loadfail, 16);
        sViewsWithIds.put(R.id.tv_loadfail, 17);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Asks for 18 slots, which is the highest slot index, 17, plus one.
     */
    public ActivityMemberRecordListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because no observable objects are watched. Each cast must match the
     * view type found at that slot in the layout.
     */
    private ActivityMemberRecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags on the bound views once the array has been built, so their tags are free
        // for other use.
        this.etSearchInputClick.setTag(null);
        this.iwAddview.setTag(null);
        this.iwSearchview.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStorename.setTag(null);
        this.twCancel.setTag(null);
        // Records this binding on the root, so a later bind or lookup on that root finds this
        // instance.
        setRootTag(root);
        // Forces the first executeBindings to apply visibility even if setSearch is never called;
        // search is then null, which counts as false.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in. executeBindings tests mask 0x5, which includes 0x4, so
     * a full invalidate recomputes visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the all-ones starting value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 7 and 6 are the binding ids for search and view. Any other id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: search, 6: view
        if (7 == variableId) {
            setSearch((Boolean) variable);
        }
        else if (6 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of property 7, then schedules a rebind. The views change
     * only when executeBindings runs, not inside this call.
     */
    @Override
    public void setSearch(@Nullable Boolean Search) {
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, notification or rebind follows, so bit 0x2 is never set
     * by this class.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    /**
     * This binding watches no observable fields, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and clears them under the lock, so a setter racing with this run marks bits
     * for the next pass instead of losing them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean search = mSearch;
        int searchViewGoneViewVisible = 0;
        int searchViewVisibleViewGone = 0;

        // Mask 0x5 combines the search bit with the invalidate-all bit. safeUnbox turns a null
        // search into false, so null and false give the same outcome: input GONE and add icon
        // VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read search
            boolean safeUnboxSearch = ViewDataBinding.safeUnbox(search);


            if((dirtyFlags & 0x5L) != 0) {
                if(safeUnboxSearch) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                    // read search ? View.GONE : View.VISIBLE
                    searchViewGoneViewVisible = ((safeUnboxSearch) ? (View.GONE) : (View.VISIBLE));
                    // read search ? View.VISIBLE : View.GONE
                    searchViewVisibleViewGone = ((safeUnboxSearch) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: with search true, searchViewVisibleViewGone is VISIBLE and
            // searchViewGoneViewVisible is GONE. The input and cancel text then show, and the add
            // icon, search icon and store name hide.
            this.etSearchInputClick.setVisibility(searchViewVisibleViewGone);
            this.iwAddview.setVisibility(searchViewGoneViewVisible);
            this.iwSearchview.setVisibility(searchViewGoneViewVisible);
            this.tvStorename.setVisibility(searchViewGoneViewVisible);
            this.twCancel.setVisibility(searchViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): search
        flag 1 (0x2L): view
        flag 2 (0x4L): null
        flag 3 (0x8L): search false
        flag 4 (0x10L): search true
        flag 5 (0x20L): search false
        flag 6 (0x40L): search true
    flag mapping end*/
}
