// Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform), which no registry
// here serves: the parameters of a consent information update; the app sets none.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
