// Stand-in for com.android.billingclient.api.ConsumeParams (Google Play Billing Library), which no registry
// here serves: the purchase token of the request.
package com.android.billingclient.api;

public final class ConsumeParams {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
