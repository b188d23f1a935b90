/* Stand-in for the ads library's AdRequest: an empty request made by AdRequest.Builder. The ad
   stand-ins load without asking any network. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
