// Stand-in for the TT ad SDK's splash ad: a plain solid-coloured view. Once the view is on screen it
// answers onAdShow, then onAdTimeOver after a countdown posted on the main looper, unless the view
// has left the screen by then.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
	static final long COUNTDOWN_MILLIS = 3000;

	private final View view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdInteractionListener listener;
	private final Runnable timeOver = () -> listener.onAdTimeOver();

	TTSplashAd(Context context) {
		view = new View(context);
		view.setBackgroundColor(Color.rgb(0xfb, 0x8c, 0x00));
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (listener == null)
					return;
				listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_BROWSER);
				handler.postDelayed(timeOver, COUNTDOWN_MILLIS);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				handler.removeCallbacks(timeOver);
			}
		});
	}

	/**
	 * Returns a plain coloured view with no skip button or click handling, so onAdSkip and
	 * onAdClicked never fire, unlike the real SDK's creative.
	 */
	public View getSplashView() {
		return view;
	}

	public void setSplashInteractionListener(AdInteractionListener listener) {
		this.listener = listener;
	}

	public interface AdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onAdSkip();

		void onAdTimeOver();
	}
}
