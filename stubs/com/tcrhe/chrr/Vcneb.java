/*
 * Stand-in for the Vcneb ad SDK, which no registry serves and which is not rebuilt here. It shows
 * no ad: show() only writes a log line, so a run can see that the ad was asked for.
 */
package com.tcrhe.chrr;

import android.app.Activity;
import android.util.Log;

public class Vcneb {

	public static Vcneb getInstance(Activity activity, String appId) {
		return new Vcneb();
	}

	public void f(boolean a, boolean b, boolean c, boolean d) {
	}

	public void o(long a, long b) {
	}

	public void show() {
		Log.i("Vcneb", "show");
	}
}
