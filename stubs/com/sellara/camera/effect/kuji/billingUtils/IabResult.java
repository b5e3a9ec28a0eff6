// Stand-in for the in-app billing result: a response code and a message.
package com.sellara.camera.effect.kuji.billingUtils;

public class IabResult {
    private final int response;

    public IabResult(int response, String message) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
