/** Stand-in for the QQ open SDK (not served): sign-in and share report that the user cancelled. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
