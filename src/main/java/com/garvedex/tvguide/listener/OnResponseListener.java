/*
 * Single callback that gets the raw JSON text and any error when a request ends.
 */
package com.garvedex.tvguide.listener;

public interface OnResponseListener {
	public void onLoadFinish(String jSon, Throwable t);
}
