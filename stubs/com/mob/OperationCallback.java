// Stand-in for MobSDK's callback of an operation on Mob's server.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}
