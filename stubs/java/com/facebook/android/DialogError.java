// Stands in for the old Facebook SDK's DialogError (com.facebook.android). Never raised, since no
// sign-in happens.
package com.facebook.android;

/**
 * No message or error code, unlike the SDK's.
 */
public class DialogError extends Throwable {
}
