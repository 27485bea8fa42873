// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not on Maven Central).
package com.my.target.common.models;

public interface IAdLoadingError {
    int getCode();

    String getMessage();
}
