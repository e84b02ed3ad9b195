// SKELETON: compile-only placeholder, to be replaced.
package com.LandeTo.API;

import android.app.Activity;

public class CCHomeAdsActivity extends Activity {
}
