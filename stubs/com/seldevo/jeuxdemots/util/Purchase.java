// Stand-in for the in-app billing helper's purchase (the client of a billing service, not served
// here): the product bought and the payload given with the request.
package com.seldevo.jeuxdemots.util;

public class Purchase {

    private final String _sku;
    private final String _developerPayload;

    Purchase(String sku, String developerPayload) {
        _sku = sku;
        _developerPayload = developerPayload;
    }

    public String getSku() {
        return _sku;
    }

    public String getDeveloperPayload() {
        return _developerPayload;
    }
}
