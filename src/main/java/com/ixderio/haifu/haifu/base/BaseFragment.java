/*
 * Base fragment that shares one CompositeDisposable with a NetBuilder and disposes it when the
 * fragment is destroyed.
 */
package com.ixderio.haifu.haifu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ixderio.haifu.haifu.network.NetBuilder;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment {

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected NetBuilder mNetBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate and not at field initialization because getContext() returns a context
        // only once the fragment is attached; mNetBuilder is null until then.
        mNetBuilder = new NetBuilder<>(getContext(), mCompositeDisposable);
    }

    public BaseFragment() {
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
