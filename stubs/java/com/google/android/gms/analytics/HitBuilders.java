// Stands in for Google Analytics' HitBuilders (com.google.android.gms.analytics). Builds an empty
// hit; nothing is recorded or sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			// Empty, lacking the SDK's hit type.
			return new HashMap<String, String>();
		}
	}
}
