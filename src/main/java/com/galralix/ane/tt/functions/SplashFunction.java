/*
 * Opens SplashActivity to show a splash ad, passing the configured splash id in the "splashID"
 * extra; when no id is configured nothing is started, and null is returned either way.
 */
package com.galralix.ane.tt.functions;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.tt.SplashActivity;
import com.galralix.ane.tt.TTAdExtension;

/**
 * Describe :开屏广告
 */
public class SplashFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context,args);
        String splashId = TTAdExtension.context.getSplashId();
        if (null == splashId) {
            return null;
        }
        Activity activity = context.getActivity();
        Intent i = new Intent(activity, SplashActivity.class);
        i.putExtra("splashID",splashId);
        activity.startActivity(i);
        return null;
    }
}
