// Stand-in for the in-app billing helper's result (the client of a billing service, not served
// here): a response code and its message.
package com.seldevo.jeuxdemots.util;

public class IabResult {

    private final int _response;
    private final String _message;

    public IabResult(int response, String message) {
        _response = response;
        _message = message;
    }

    public boolean isSuccess() {
        return _response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + _message + " (response " + _response + ")";
    }
}
