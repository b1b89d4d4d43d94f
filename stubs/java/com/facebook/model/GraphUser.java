// Stands in for the Facebook SDK's GraphUser (com.facebook.model). No user is ever fetched, since
// no sign-in happens.
package com.facebook.model;

/**
 * None of the SDK's getters, such as getName.
 */
public interface GraphUser {
}
