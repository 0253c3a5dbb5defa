// Stand-in for Acp (not served by Maven Central): only what the app calls.
package com.mylhyl.acp;

public class AcpOptions {

    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        mPermissions = builder.mPermissions;
    }

    String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {

        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            if (mPermissions == null || mPermissions.length == 0) {
                throw new IllegalArgumentException("no permissions");
            }
            return new AcpOptions(this);
        }
    }
}
