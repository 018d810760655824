// Stand-in for an inner table of the one-key login SDK (com.cmic.sso), which is not served: the
// default titles its privacy dialog shows.
package com.cmic.sso.sdk;

public final class c_2 {
    public static final String[] d = {"服务条款"};

    private c_2() {
    }
}
