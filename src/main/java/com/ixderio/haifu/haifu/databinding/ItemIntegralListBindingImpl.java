/*
 * Binds one IntegralShop entry to a list row: the entry's exchange count, score, goods name and
 * exchange score set two icon visibilities, two texts and two text colors. setDetail stores the
 * object, sets dirty bit 0x1 and asks for a rebind, and invalidateAll sets bit 0x4.
 * executeBindings later takes and clears those bits under the lock, recomputes every derived value
 * when either bit is set, and writes the results to the views. mDirtyFlags is the state shared
 * between the setters and executeBindings, so every access to it is synchronized on this binding.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ItemIntegralListBindingImpl extends ItemIntegralListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry no bound value are found by resource id and placed in slots 5 to 7 of
        // the bindings array. Slots 0 to 4 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_layout, 5);
        sViewsWithIds.put(R.id.lt_iw_layout, 6);
        sViewsWithIds.put(R.id.iw_icon, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemIntegralListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 8 slots, indices 0 to
        // 7, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemIntegralListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false. The casts must follow the base constructor's
        // parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.iwAllExchange.setTag(null);
        this.iwNotEnough.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.twName.setTag(null);
        this.twScore.setTag(null);
        // Ties the root view to this binding so it can later be found from that view.
        setRootTag(root);
        // Forces a full first bind, because no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1, but 0x4 alone still passes the
                // 0x5 check in executeBindings, so the detail is still rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The value is nonzero from any setDetail or invalidateAll call until executeBindings
            // takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 23 or 6, so the caller can tell that this binding
        // has no such variable.
        if (23 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop) variable);
        }
        else if (6 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop Detail) {
        // The field is written first and the flag is then set under the lock, so a bind that sees
        // the flag also reads the new detail.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 23, the same id that setVariable maps to setDetail.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Sets no dirty bit and requests no rebind; executeBindings never reads mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock, so a setter that runs during the
        // bind leaves a new bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so one pass works on a single detail even if setDetail runs meanwhile.
        com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop detail = mDetail;
        int detailOverConvertCount = 0;
        java.lang.Integer detailScore = null;
        java.lang.String detailGoodsName = null;
        int detailExchangeScore = 0;
        boolean detailOverConvertCountInt0 = false;
        boolean detailGoodsNameJavaLangObjectNull = false;
        boolean detailExchangeScoreInt0 = false;
        int detailOverConvertCountInt0ViewVISIBLEViewGONE = 0;
        int detailExchangeScoreInt0ViewVISIBLEViewGONE = 0;
        java.lang.String detailScoreTwScoreAndroidStringMemberIntegralScore = null;
        java.lang.String detailGoodsNameTwNameAndroidStringKong = null;

        // 0x5 covers bit 0x1 (detail set) and bit 0x4 (invalidate all).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null detail the defaults stay in place: count 0, score null, name null
                // and exchange score 0. Worked example: iwAllExchange becomes visible, iwNotEnough
                // is gone, and the name shows R.string.kong.
                if (detail != null) {
                    // read detail.overConvertCount
                    detailOverConvertCount = detail.getOverConvertCount();
                    // read detail.score
                    detailScore = detail.getScore();
                    // read detail.goodsName
                    detailGoodsName = detail.getGoodsName();
                    // read detail.exchangeScore
                    detailExchangeScore = detail.getExchangeScore();
                }
            // read detail.overConvertCount == 0
            detailOverConvertCountInt0 = detailOverConvertCount == 0;
            // read detail.goodsName == null
            detailGoodsNameJavaLangObjectNull = detailGoodsName == null;
            // read detail.exchangeScore > 0
            detailExchangeScoreInt0 = detailExchangeScore > 0;
            // These branches only add bits to the local copy, recording which side of each
            // condition was taken.
            if((dirtyFlags & 0x5L) != 0) {
                if(detailOverConvertCountInt0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(detailGoodsNameJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(detailExchangeScoreInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }



                // read detail.score != null ? detail.score.toString() : null
                detailScoreTwScoreAndroidStringMemberIntegralScore = detailScore != null ? detailScore.toString() : null;
                // read detail.overConvertCount == 0 ? View.VISIBLE : View.GONE
                detailOverConvertCountInt0ViewVISIBLEViewGONE = detailOverConvertCountInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read detail.exchangeScore > 0 ? View.VISIBLE : View.GONE
                detailExchangeScoreInt0ViewVISIBLEViewGONE = detailExchangeScoreInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                // append R.string.member_integral_score to the score text
                detailScoreTwScoreAndroidStringMemberIntegralScore = detailScoreTwScoreAndroidStringMemberIntegralScore + twScore.getResources().getString(R.string.member_integral_score);

        }
        // The grey flag and the color are only assigned inside the 0x5 block, and they are only
        // read inside blocks with the same check.
        boolean detailGreyText = false;
        int twNameTextColor = 0;
        // The row is grey when overConvertCount is 0 or exchangeScore is above 0. Example: count 3
        // and exchange score 0 give contentTextColor for the name and themeColor for the score.
        // Count 3 and exchange score 10 give integral_grey_text for both and show iwNotEnough.
        if ((dirtyFlags & 0x5L) != 0) {



                // greyed out when fully exchanged or when exchangeScore > 0
                detailGreyText = detailOverConvertCountInt0 ? true : detailExchangeScoreInt0;
                // read detail.goodsName == null ? R.string.kong : detail.goodsName
                detailGoodsNameTwNameAndroidStringKong = detailGoodsNameJavaLangObjectNull ? twName.getResources().getString(R.string.kong) : detailGoodsName;
            if((dirtyFlags & 0x5L) != 0) {
                if(detailGreyText) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read grey ? @color/integral_grey_text : @color/contentTextColor
                twNameTextColor = detailGreyText ? getColorFromResource(twName, R.color.integral_grey_text) : getColorFromResource(twName, R.color.contentTextColor);
        }
        int twScoreTextColor = 0;
        // Reuses detailGreyText from the previous block, so that block must run first. Both use
        // the same mask, so they always run together.
        if ((dirtyFlags & 0x5L) != 0) {


                // read grey ? @color/integral_grey_text : @color/themeColor
                twScoreTextColor = detailGreyText ? getColorFromResource(twScore, R.color.integral_grey_text) : getColorFromResource(twScore, R.color.themeColor);
        }
        // All view writes happen here in one step, and only when a detail change or a full
        // invalidate is pending.
        if ((dirtyFlags & 0x5L) != 0) {

            this.iwAllExchange.setVisibility(detailOverConvertCountInt0ViewVISIBLEViewGONE);
            this.iwNotEnough.setVisibility(detailExchangeScoreInt0ViewVISIBLEViewGONE);
            // Text goes through the binding adapter, not TextView.setText directly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twName, detailGoodsNameTwNameAndroidStringKong);
            this.twName.setTextColor(twNameTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twScore, detailScoreTwScoreAndroidStringMemberIntegralScore);
            this.twScore.setTextColor(twScoreTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
