/*
 * Base activity that shares one CompositeDisposable with its NetBuilder, so requests started
 * through it end with the activity.
 */
package com.ixderio.haifu.haifu.base;

import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.network.NetBuilder;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends BasicActivity {

	protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
	protected NetBuilder mNetBuilder = new NetBuilder<>(this, mCompositeDisposable);

	@Override
	protected void onDestroy() {
		// Cancels every subscription added to the composite before the activity is torn down.
		mCompositeDisposable.dispose();
		super.onDestroy();
	}

}
