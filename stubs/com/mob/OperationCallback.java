// Stand-in for MobSDK's callback.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);
    void onFailure(Throwable t);
}
