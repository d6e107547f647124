/*
 * The calls a refresh can make; onError carries the exception together with a FailReason.
 */
package com.baidu;

/**
 * Told by AdRequestHandler, on its own thread, how a refresh of the ads goes.
 */
public interface AdLoadListener {

	public void onStart();

	public void onLoaded(boolean noAds);

	public void onError(Exception ex, FailReason reason);

}
