/*
 * Requests a single express banner ad and shows it in a shared container once it renders,
 * reporting the outcome as events. call reads six integer arguments, derives the banner size and
 * placement into mlp, calls hideBanner on the shared extension context, and starts loadExpressAd.
 * When the ad loads it is stored in the context's bannerTTAd, its listeners are bound, and
 * render() is called. onRenderSuccess adds the view to TTContainer using mlp and records it as
 * bannerView. Load and render failures are sent as "onBannerFailedReceive" and success as
 * "onBannerReceive"; a second call made before an earlier render finishes replaces the mlp that
 * render will use.
 */
package com.galralix.ane.tt.functions;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galralix.ane.tt.TTAdExtension;
import com.galralix.ane.tt.dialog.DislikeDialog;

import java.util.List;

/**
 * Describe :横幅广告
 */
public class ShowBannerFunction extends BaseFunction {
    /**
     * Becomes true on the first onDownloadActive callback; nothing in this class sets it back to
     * false.
     */
    private boolean mHasShowDownloadActive = false;
    //广告view
    private TTAdNative mTTAdNative;
    //广告view的布局
    private  RelativeLayout.LayoutParams mlp;
    /**
     * Always returns null; the result reaches the caller only through the status events dispatched
     * from the SDK callbacks.
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        // With no banner id configured, the call returns before any hiding or loading happens.
        String bannerId = TTAdExtension.context.getBannerId();
        if(null == bannerId){
            return null;
        }
        Activity activity = context.getActivity();
        //获取布局参数
        int width = getIntFromFREObject(args[0]);
        // w and h give only the aspect ratio used to scale the height to the final width; they are
        // not a size in themselves.
        int w = getIntFromFREObject(args[1]);
        int h = getIntFromFREObject(args[2]);
        int x = getIntFromFREObject(args[3]);
        int y = getIntFromFREObject(args[4]);
        int position = getIntFromFREObject(args[5]);
        //如果未传宽度，则默认填充屏幕
        if(width <= 0){
            // A width of zero or less is replaced with the screen width in pixels taken from the
            // default display.
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowMgr = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
            windowMgr.getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
        }
        //如果容器未设置宽高，不需要自适应
        int height = 0;
        // For example, w=640, h=100 and width=1080 give 100*1080/640 = 168 (integer division drops
        // the .75); if either is 0 the height stays 0, which layoutParams turns into WRAP_CONTENT.
        if(h != 0 && w != 0){
            //如果容器已经设置宽高，将根据屏幕的宽动态计算
            height = h * width / w;
        }
        //根据布局参数，调整容器布局
        mlp = layoutParams(position,width,height);
        //首次显示横幅广告时设置窗口标志
        if(!TTAdExtension.context.bannerIsInit){
            // The flag is set before the window flags are added, so only the first banner request
            // adds them; they then stay on the activity window.
            TTAdExtension.context.bannerIsInit = true;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        //如果正在显示横幅广告，进行销毁
        TTAdExtension.context.hideBanner();
        //请求广告
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // A new TTAdNative is created for every call and kept in mTTAdNative, which loadExpressAd
        // reads.
        loadExpressAd(bannerId,width,height);
        return null;
    }

    /**
     * 设置容器的位置
     */
    private RelativeLayout.LayoutParams layoutParams(int position,int width,int height){
        // A size of 0 becomes WRAP_CONTENT; call already replaces a non-positive width, so in
        // practice this applies to the height when w or h is 0.
        if(width == 0){
            width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        if(height ==0){
            height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
        // Codes 2–6 add alignment rules (for example, 5 gives ALIGN_PARENT_BOTTOM plus
        // CENTER_HORIZONTAL); 1 and any unknown value add none, so the view keeps RelativeLayout's
        // default top-left placement.
        switch (position){
            case 1://TL
                break;
            case 2://TC
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 3://TR
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 4://BL
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 5://BC
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 6://BR
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                break;
        }
        return lp;
    }

    private void loadExpressAd(String codeId,int width,int height) {
        //create ad request
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的大小
                .setImageAcceptedSize(640, 320)
                .build();


        //load ad
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // hideBanner is called again on a load error, and the event carries the text as
                // "message_code".
                TTAdExtension.context.hideBanner();
                TTAdExtension.dispatchStatusEventAsync("onBannerFailedReceive", message + "_" + code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result reports failure but does not call hideBanner.
                if (ads == null || ads.size() == 0) {
                    TTAdExtension.dispatchStatusEventAsync("onBannerFailedReceive", "返回横幅广告为空");
                    return;
                }
                // Only the first ad is used, and it is kept on the shared context rather than in
                // this object.
                TTAdExtension.context.bannerTTAd = ads.get(0);
                //绑定广告监听器
                bindAdListener(TTAdExtension.context.bannerTTAd);
                //调用render渲染模板广告，成功回调onRenderSuccess(View view, float width, float height)
                //失败回调onRenderFail(View view, String msg, int code)
                TTAdExtension.context.bannerTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String name, int code) {
                    // A render failure is only reported; bannerTTAd still holds the ad and nothing
                    // is added to the container.
                    TTAdExtension.dispatchStatusEventAsync("onBannerFailedReceive",name + "_" + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    //将广告view添加到容器中展示
                    TTAdExtension.context.TTContainer.addView(view ,mlp);
                    TTAdExtension.context.bannerView = view;
                    TTAdExtension.dispatchStatusEventAsync("onBannerReceive","成功接收横幅广告");
                }
            });
            //设置dislike弹窗
            bindDislike(ad, false);
            //仅下载类广告(交互类型4)设置下载监听
            if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                return;
            }
            //可选，下载监听设置
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        Activity activity = TTAdExtension.context.getActivity();

        // The custom path needs filter words; if there are none, no dislike handling is attached
        // at all.
        if (customStyle) {
            // 使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    TTAdExtension.context.hideBanner();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
               //用户选择不喜欢原因后，移除广告展示
                TTAdExtension.context.hideBanner();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }
}
