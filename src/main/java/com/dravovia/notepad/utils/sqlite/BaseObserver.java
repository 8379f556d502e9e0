/*
 * Observer with empty callbacks for database work run through RxJava; subclasses override what
 * they need, and by default an error is logged and then routed into onComplete.
 */
package com.dravovia.notepad.utils.sqlite;

import com.dravovia.notepad.utils.Logs;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull T t) {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        Logs.e("ssss", "数据库操作错误onError: " + e);
        onComplete();
    }

    @Override
    public void onComplete() {

    }
}
