/*
 * Callback for loads that return a list or a single item, that fail, or that finish.
 */
package com.garvedex.tvguide.listener;

import java.util.List;

public interface OnLoadListener<T>{
	public void onLoadSucces(List<T> data);
	public void onLoadSucces(T data);
	public void onLoadFailed(String response,Throwable t);
	public void onLoadFinish();
}
