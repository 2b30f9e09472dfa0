// Stand-in for the TT ad SDK's express (template) ad: render() answers onRenderSuccess with a plain
// solid-coloured View of the slot's size. Its ads open pages, start no downloads, carry no filter
// words and show no dislike dialog of their own.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {
	private final Context context;
	private final float width;
	private final float height;
	private ExpressAdInteractionListener listener;

	TTNativeExpressAd(Context context, float width, float height) {
		this.context = context;
		this.width = width;
		this.height = height;
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	public void render() {
		if (listener == null)
			return;
		View view = new View(context);
		view.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
		view.setMinimumWidth((int) width);
		view.setMinimumHeight((int) height);
		listener.onRenderSuccess(view, width, height);
	}

	/** A destroyed ad answers nothing more. */
	public void destroy() {
		listener = null;
	}

	public int getInteractionType() {
		return TTAdConstant.INTERACTION_TYPE_BROWSER;
	}

	public void setDownloadListener(TTAppDownloadListener listener) {
	}

	public List<FilterWord> getFilterWords() {
		return new ArrayList<>();
	}

	public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
	}

	public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
	}

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}

	public interface AdInteractionListener extends ExpressAdInteractionListener {
		void onAdDismiss();
	}
}
