// Stand-in for the TT ad SDK's base of a custom dislike dialog: a plain Dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {
	public TTDislikeDialogAbstract(Context context) {
		super(context);
	}
}
