/*
 * Subscribes a Flowable and drives NetCallback hooks around it. Every callback gets onStart before
 * subscribing, onRequestSuccess after the consumer handles each item, and onComplete at
 * termination or disposal. Errors go to ErrorConsumer together with the same callbacks. The
 * resulting Disposable is added to the shared CompositeDisposable, so the owner can cancel every
 * request at once.
 */
package com.ixderio.haifu.haifu.network;

import android.content.Context;

import com.ixderio.haifu.haifu.network.callback.NetCallback;
import com.ixderio.haifu.haifu.network.error.ErrorConsumer;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * The class-level T is shadowed by each method's own T.
 */
public class NetBuilder<T> {

    private Context mContext;

    /**
     * May be null. In that case only the returned Disposable can cancel the request.
     */
    private CompositeDisposable mCompositeDisposable;

    public NetBuilder(Context context, CompositeDisposable compositeDisposable) {
        this.mContext = context;
        this.mCompositeDisposable = compositeDisposable;
    }

    public <T> Disposable request(Flowable<T> flowable, Consumer<T> consumer, NetCallback... netCallbacks) {
        for (NetCallback callback : netCallbacks) {
            // onStart runs on the calling thread, before the subscription begins.
            callback.onStart();
        }
        Disposable disposable = flowable
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        for (NetCallback callback : netCallbacks) {
                            callback.onComplete();
                        }
                    }
                })
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        consumer.accept(t);
                        // If the consumer throws, these hooks are skipped and the exception is
                        // routed to ErrorConsumer.
                        for (NetCallback callback : netCallbacks) {
                            callback.onRequestSuccess();
                        }
                    }
                }, new ErrorConsumer(mContext, netCallbacks));
        if (mCompositeDisposable != null) mCompositeDisposable.add(disposable);
        return disposable;
    }

    /**
     * alertNetCallback receives the same hooks as netCallbacks and goes to ErrorConsumer with them.
     */
    public <T> Disposable request(Flowable<T> flowable, Consumer<T> consumer, NetCallback alertNetCallback, NetCallback... netCallbacks) {
        // For example, alert A with others [B, C] gives [A, B, C], so A gets each hook first.
        final NetCallback[] callbacks = withAlert(alertNetCallback, netCallbacks);
        for (NetCallback callback : callbacks) {
            callback.onStart();
        }
        Disposable disposable = flowable
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        for (NetCallback callback : callbacks) {
                            callback.onComplete();
                        }
                    }
                })
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        consumer.accept(t);
                        for (NetCallback callback : callbacks) {
                            callback.onRequestSuccess();
                        }
                    }
                }, new ErrorConsumer(mContext, callbacks));
        if (mCompositeDisposable != null) mCompositeDisposable.add(disposable);
        return disposable;
    }

    private static NetCallback[] withAlert(NetCallback alert, NetCallback[] others) {
        // A null alert returns the original array unchanged.
        if (alert == null) return others;
        NetCallback[] all = new NetCallback[others.length + 1];
        all[0] = alert;
        System.arraycopy(others, 0, all, 1, others.length);
        return all;
    }
}
