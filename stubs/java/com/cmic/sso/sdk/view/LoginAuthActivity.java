/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: the SDK's
 * own authorization page. The stand-in never opens it (there is no carrier behind it); the project
 * only looks for it among the open activities.
 */
package com.cmic.sso.sdk.view;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
