// Stands in for the old Facebook SDK's FacebookError (com.facebook.android). Never raised, since no
// sign-in happens.
package com.facebook.android;

/**
 * No message or error type, unlike the SDK's.
 */
public class FacebookError extends RuntimeException {
}
