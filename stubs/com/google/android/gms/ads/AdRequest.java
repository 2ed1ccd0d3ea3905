// Stand-in for the ad SDK's ad request (the ad SDK is not served here): it only carries the
// request agent.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final String _agent;

    private AdRequest(String agent) {
        _agent = agent;
    }

    public String getRequestAgent() {
        return _agent;
    }

    public static class Builder {
        private String _agent = "";

        public Builder setRequestAgent(String agent) {
            _agent = agent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(_agent);
        }
    }
}
