package com.cyranex.customer.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switches composed onto the requests of NetworkRequest.
 */
public class RxSchedulers {

    /**
     * Requests run on an io thread and their results arrive on the main thread.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests run on an io thread and their results stay off the main thread, for callers that
     * block in onSuccess (Alipay auth, OSS upload).
     */
    public static <T> ObservableTransformer<T, T> io_io() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
