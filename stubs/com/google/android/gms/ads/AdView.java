// Stand-in for the ad SDK's banner view (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// No ad is served, so the listener never hears of a load.
	public void loadAd(AdRequest request) {
	}

	/**
	 * Ignored here; the SDK keeps it.
	 */
	public void setAdListener(AdListener listener) {
	}
}
