// Stand-in for the QQ open SDK's UiError (com.tencent.tauth): the error the login listener receives.
package com.tencent.tauth;

/**
 * Only errorDetail is kept; the SDK's UiError also has errorCode and errorMessage.
 */
public class UiError {
    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
