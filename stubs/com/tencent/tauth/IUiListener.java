// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth): the three callbacks the app implements.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
