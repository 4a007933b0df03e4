/*
 * Login outcome: a UserInfo on success, a code and message on failure, or a cancel with no
 * details.
 */
package com.zensavia.sdk.core.listener;

import com.zensavia.sdk.core.NotProguard;
import com.zensavia.sdk.core.model.result.UserInfo;

@NotProguard
public interface LoginListener {

    void onSuccess(UserInfo userInfo);

    void onFailed(int errorCode, String errorMessage);

    void onCancel();
}
