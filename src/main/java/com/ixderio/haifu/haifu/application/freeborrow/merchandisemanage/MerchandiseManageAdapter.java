/*
 * Supplies a two-page pager: position 0 builds a MerchandiseRentFragment and every other position
 * a MerchandiseGetFragment, keeping the latest instance of each so callers can reach it through
 * ISelectable.
 */
package com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MerchandiseManageAdapter extends FragmentPagerAdapter {

    MerchandiseRentFragment rentFragment;
    MerchandiseGetFragment getFragment;

    public MerchandiseManageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each call creates a new fragment and overwrites the stored field, so getFragment hands back
     * whichever instance was built most recently.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                rentFragment = new MerchandiseRentFragment();
                return rentFragment;
            default:
                getFragment = new MerchandiseGetFragment();
                return getFragment;
        }
    }

    /**
     * Returns null for a page whose getItem has not yet run.
     */
    public ISelectable getFragment(int position) {
        switch (position) {
            case 0:
                return rentFragment;
            default:
                return getFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

}
