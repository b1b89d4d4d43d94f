// Stands in for the Facebook SDK's SessionState (com.facebook), which no registry serves as a
// usable jar. No sign-in happens; a session is open only where a test's own call puts one in place.
package com.facebook;

/**
 * Only two states here; the SDK has more.
 */
public enum SessionState {
	OPENED,
	CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
