// Stand-in for the Huawei hmf tasks library (not served): the result of an asynchronous call.
// Listeners added after completion run at once; those added before run when it completes.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public void setResult(TResult value) {
        result = value;
        complete = true;
        for (OnSuccessListener<? super TResult> listener : successListeners) {
            listener.onSuccess(value);
        }
        successListeners.clear();
        failureListeners.clear();
    }

    public void setException(Exception e) {
        exception = e;
        complete = true;
        for (OnFailureListener listener : failureListeners) {
            listener.onFailure(e);
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
