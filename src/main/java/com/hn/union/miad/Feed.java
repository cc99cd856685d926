/*
 * Shows Xiaomi mediation template ads as a feed or icon inside a host layout and reports each
 * load, show, click, close and failure through Ut and EventReporter. load() and show() read layout
 * and refresh settings with parseConfig, then reach the SDK through loadAd, which initialises the
 * mediation layer and hands off to FeedLoadCallback, or through showAd, which renders the held
 * templateAd. setVisibility hides or reshows the views and reloads when needed. Two optional
 * timers repeat the work: a main-looper message that calls loadTemplateAd into a small floating
 * box, and a self-posting runnable that re-shows square icon ads. onDestroy destroys the held ads
 * and cancels both timers.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.analytics.EventReporter;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Layout settings come from parseConfig and are read by buildContainer. The throttle timestamps
 * and shownScenes are static, so every Feed instance in the process shares them.
 */
public class Feed extends AdBase {
    /**
     * Percent of screen width, so 100 means full width. The height is then this width divided by
     * aspectRatio.
     */
    private float widthPercent = 100f;//宽占比,icon大小以及动态模板大小
    /**
     * An aspectRatio of exactly 1.0 marks an icon ad, which switches on the icon refresh loop in
     * showAd.
     */
    private float aspectRatio = 1.78f;//宽高比,icon大小以及动态模板大小
    /**
     * Percent of the free vertical space (screen height minus ad height) used as the bottom
     * margin.
     */
    private float bottomPercent = 0f;//底部距离占比
    private float leftPercent = 0f;//左侧距离占比
    private LinearLayout adContainer;
    RelativeLayout.LayoutParams containerParams;
    MMAdTemplate template;
    MMTemplateAd templateAd;
    private MMTemplateAd loadedAd;//预存放一个广告对象
    /**
     * lastShowTime throttles loadAd and lastLoadTime throttles showAd. Because both are static, a
     * call on one instance also blocks the others for three seconds.
     */
    private static long lastShowTime = 0, lastLoadTime = 0;
    private TextView labelView;
    private RelativeLayout.LayoutParams labelParams;
    private int position = 0;//默认0，0底部，1左边，2右，3上中
    /**
     * Zero or less disables the icon refresh runnable, and a later change to zero stops it on its
     * next tick.
     */
    private int iconRefreshSeconds;//icon刷新
    private Handler refreshHandler;
    private Runnable refreshTask;
    private LinearLayout floatContainer;
    RelativeLayout.LayoutParams floatParams;
    private View dimView;
    RelativeLayout.LayoutParams dimParams;


    //构建icon容器
    final ViewGroup buildContainer() {
        // Views and layout params are built only on the first call. Later calls keep the same
        // params and only clear old children, so new config values do not reach the layout until
        // the container is rebuilt.
        if (null == adContainer) {
            adContainer = new LinearLayout(activity);
            dimView = new View(activity);
            float widthPc = widthPercent / 100;
            float bottomPc = bottomPercent / 100;
            float leftPc = leftPercent / 100;

            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + widthPercent);
            Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomPercent + StringDecoder.decode(new byte[]{}, new byte[]{}) + leftPercent);

            // Example: 1080 px wide at widthPercent 100 gives adWidth 1080, and 1080 / 1.78 gives
            // adHeight 606 after truncation.
            int adWidth = (int) (dm.widthPixels * widthPc);
            int adHeight = (int) ((adWidth) / aspectRatio);

            if (hasDebugFile) {
                adContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            if (null != adConfig) {
                adConfig.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

            // containerParams is the same object as lp, so the rules and margins set below are the
            // ones used when the container is attached.
            RelativeLayout.LayoutParams lp = containerParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            dimParams = new RelativeLayout.LayoutParams(adWidth * 2, adHeight * 2);//两倍尺寸
            // position 1 aligns left, 2 aligns right, 3 moves to the top by dropping the bottom
            // rule, and any other value, including the default 0, stays at the bottom.
            if (position == 1) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                dimParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            } else if (position == 2) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                dimParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            } else if (position == 3) {
                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                dimParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                dimParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
            Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
            // Example: screen height 1920, adHeight 606 and bottomPercent 10 give (1920 - 606) *
            // 0.1 = 131 px. With bottomPercent 0 the ad sits on the edge.
            int bottomMargin = (int) ((dm.heightPixels - adHeight) * (bottomPc));
            Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomMargin);
            // The margin is a share of the horizontal free space, so a full-width ad always gets 0
            // here whatever leftPercent is.
            int leftMargin = (int) ((dm.widthPixels - adWidth) * leftPc);
            Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + leftMargin);
            lp.bottomMargin = bottomMargin;
            lp.leftMargin = leftMargin;

            dimParams.bottomMargin = bottomMargin;
            dimParams.leftMargin = leftMargin;

            labelView = new TextView(activity);
            labelView.setBackgroundColor(Color.DKGRAY);
            labelView.setTextColor(Color.WHITE);
            labelView.setGravity(Gravity.CENTER);
            labelView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            labelView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Enlarges the label to 1.3 times its default pixel size. The unit is set to PX
            // because getTextSize already returns pixels.
            float size = labelView.getTextSize() * 1.3f;
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(25);
            gradientDrawable.setColor(Color.DKGRAY);
            labelView.setBackground(gradientDrawable);
            // The label is a 25 dp square in the top-right corner, with a rounded background
            // radius of 25 px.
            int labelSize = Ut.dip2px(activity, 25);
            labelParams = new RelativeLayout.LayoutParams(labelSize, labelSize);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            adContainer.removeAllViews();
            Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //添加到根容器,如果已经added跳过
        if (null != adContainer.getParent() && container == adContainer.getParent()) {
            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adContainer.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adContainer.getHeight());
        } else {
            // An Android view can have only one parent, and addView throws if the view is still
            // attached elsewhere, so it is detached first.
            if (null != adContainer.getParent()) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            container.addView(adContainer, containerParams);
            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adContainer.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adContainer.getHeight());
        }
        return adContainer;
    }


    //构建模板弹框层
    private ViewGroup buildTemplateContainer() {
        try {
            if (null == floatContainer) {
                floatContainer = new LinearLayout(activity);
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                // Example: a 1080 px wide screen gives a 270 x 135 px box pinned to the top-left,
                // which holds the ad loaded by loadTemplateAd.
                floatParams = new RelativeLayout.LayoutParams(dm.widthPixels / 4, dm.widthPixels / 8);
                floatParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                floatParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                floatContainer.removeAllViews();
                Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            //添加到根容器,如果已经added跳过
            if (null != floatContainer.getParent() && container == floatContainer.getParent()) {
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + floatContainer.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + floatContainer.getHeight());
            } else {
                if (null != floatContainer.getParent()) {
                    ((ViewGroup) floatContainer.getParent()).removeView(floatContainer);
                }
                container.addView(floatContainer, floatParams);
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + floatContainer.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + floatContainer.getHeight());
            }
            return floatContainer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return floatContainer;
    }


    /**
     * refreshIntervalSeconds is the gap between loadTemplateAd runs. parseConfig raises values
     * under MIN_REFRESH_SECONDS to that minimum.
     */
    private long timeoutMillis = 5000L;
    private int refreshIntervalSeconds = 15;//默认刷新间隔
    private static final int REFRESH_WHAT = 1023;
    private static final int MIN_REFRESH_SECONDS = 15;
    private boolean autoRefresh;//自动刷新标志
    private static boolean hasDebugFile;
    static {
        try {
            hasDebugFile = new File(Environment.getExternalStorageDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{})).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the main looper, so every REFRESH_WHAT message runs loadTemplateAd on the UI
     * thread, where the SDK and view calls are made.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_WHAT) loadTemplateAd();
        }
    };

    boolean templateLoaded = false;//模板加载完成标志
    String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static, so once a scene has started the refresh cycle, it never starts it again in this
     * process, even after onDestroy.
     */
    private static List<String> shownScenes = new ArrayList<>();
    private boolean refreshScheduled;

    private void loadTemplateAd() {
        // Returning before the reschedule below also ends the refresh cycle while the global
        // switch is off.
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The next run is queued before the request, so the cycle keeps going every
        // refreshIntervalSeconds whether this load succeeds or fails.
        messageHandler.sendEmptyMessageDelayed(REFRESH_WHAT, refreshIntervalSeconds * 1000);

        MMAdConfig config = new MMAdConfig();
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.setTemplateContainer(buildTemplateContainer());
        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId);
        // 构造广告请求
        MMAdTemplate mmAdTemplate = new MMAdTemplate(activity, placeId);
        mmAdTemplate.onCreate();
        Ut.wLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), placeId, adConfig);

        // Destroys the previous floating ad before a new one can take its place, so at most one is
        // held at a time.
        if (loadedAd != null) {
            loadedAd.destroy();
            loadedAd = null;
        }
        mmAdTemplate.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Ut.wOnFail(HNAdType.FEED.getAdType(), placeId, adConfig);
                Ut.logD(logTag + HNAdType.FEED.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first ad of the returned list is used. An empty or null list leaves
                // loadedAd null, because it was cleared above, and nothing is shown.
                if (null != list && list.size() > 0) loadedAd = list.get(0);
                if (null != loadedAd) {
                    Ut.wShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), placeId, adConfig);
                    loadedAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Ut.logD(logTag + HNAdType.FEED.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                            Ut.wOnClick(HNAdType.FEED.getAdType(), placeId, adConfig);
                            // A click empties the floating box, and it stays empty until the next
                            // refresh tick rebuilds it.
                            if (null != floatContainer) floatContainer.removeAllViews();
                        }

                        @Override
                        public void onAdDismissed() {
                            Ut.logD(logTag + HNAdType.FEED.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.FEED.getAdType(), placeId, adConfig);
                        }

                        @Override
                        public void onAdLoaded() {
                            Ut.logD(logTag + HNAdType.FEED.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnReady(HNAdType.FEED.getAdType(), placeId, adConfig);
                        }

                        @Override
                        public void onAdRenderFailed() {
                            Ut.logD(logTag + HNAdType.FEED.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnFail(HNAdType.FEED.getAdType(), placeId, adConfig);
                        }

                        @Override
                        public void onAdShow() {
                            try {
                                Ut.logD(logTag + HNAdType.FEED.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                                // Marks the shared adConfig under a decoded key. put can throw
                                // JSONException, which the surrounding try keeps from reaching the
                                // SDK.
                                adConfig.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                Ut.wOnShow(HNAdType.FEED.getAdType(), placeId, adConfig);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(MMAdError error) {
                            Ut.logD(logTag + HNAdType.FEED.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                            Ut.wOnFail(HNAdType.FEED.getAdType(), placeId, adConfig);
                        }
                    });
                }
            }
        });
    }


    //释放广告对象和容器
    private void releaseAd() {
        // runOnUiThread runs the task at once when it is called on the UI thread. Callers such as
        // show and the icon refresh then see templateAd already null in their next showAd call,
        // which therefore goes through loadAd for a fresh ad.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != adContainer) adContainer.removeAllViews();
                if (null != template) template = null;
                if (null != templateAd) {
                    templateAd.destroy();
                    templateAd = null;
                }
            }
        });
    }

    /**
     * 解析广告配置
     */
    private void parseConfig(JSONObject config) {
        // Each string setting is parsed on its own. A missing, empty or unparsable value keeps the
        // field's current value instead of resetting it.
        String leftPercentStr = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(leftPercentStr)) {
            try {
                leftPercent = Float.parseFloat(leftPercentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String bottomPercentStr = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(bottomPercentStr)) {
            try {
                bottomPercent = Float.parseFloat(bottomPercentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String widthPercentStr = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(widthPercentStr)) {
            try {
                widthPercent = Float.parseFloat(widthPercentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String aspectRatioStr = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(aspectRatioStr)) {
            try {
                aspectRatio = Float.parseFloat(aspectRatioStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String positionStr = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(positionStr)) {
            try {
                position = Integer.parseInt(positionStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Missing means 0, which turns icon refresh off.
        iconRefreshSeconds = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString());
        autoRefresh = config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        refreshIntervalSeconds = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), MIN_REFRESH_SECONDS);
        // Example: 10 or 15 become 15, and 30 stays 30.
        if (refreshIntervalSeconds <= MIN_REFRESH_SECONDS) refreshIntervalSeconds = MIN_REFRESH_SECONDS;
    }

    private void loadAd(final Activity activity, final String sceneSecret, final boolean immediately, final IHNAdListener listener) {
        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        //防止快速连续调用
        if ((Math.abs(System.currentTimeMillis() - lastShowTime) / 1000) < 3) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        lastShowTime = System.currentTimeMillis();
        // The ad request starts only after the mediation layer reports SUCCESS. On FAILED the
        // result is only logged and the listener is not called.
        Entry.initMiMo(activity, new Callback() {
            @Override
            public void onSuccess(String result, final Intent data) {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                switch (result) {
                    case AdBase.SUCCESS:
                        // Hops to the UI thread because the callback can arrive on another thread,
                        // and FeedLoadCallback works with views and the SDK.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Ut.wLoad(activity, sceneSecret, StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), placeId, adConfig);
                                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                                new FeedLoadCallback(Feed.this, placeId, activity, immediately, listener).onSuccess();
                            }
                        });
                        break;
                    case AdBase.FAILED:
                        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                        break;
                }
            }
        });
    }


    private void setViewsVisible(boolean visible) {
        if (visible) {
            if (null != adContainer) adContainer.setVisibility(View.VISIBLE);
            if (null != dimView) dimView.setVisibility(View.VISIBLE);
        } else {
            if (null != adContainer) adContainer.setVisibility(View.GONE);
            if (null != dimView) dimView.setVisibility(View.GONE);
        }
    }


    private boolean visible = false;

    /**
     * Reports ready unconditionally, so callers never wait on load state before calling show.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    boolean enabled = true;

    @Override
    public void setVisibility(boolean visible) {
        super.setVisibility(visible);
        //sdk广告总开关
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.visible = visible;
        if (!visible) {
            setViewsVisible(false);
        } else {
            Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + templateLoaded);
            setViewsVisible(true);
            // Without a template ready, any half-held ad is released and a fresh load is started.
            // Otherwise the held ad is shown again.
            if (!templateLoaded) {
                releaseAd();
                loadAd(activity, placeId, true, adListener);
            } else {
                this.showAd(activity, placeId, adListener);
            }
        }
    }

    @Override
    public void load(final Activity activity, final ViewGroup group, final String sceneSecret, final JSONObject config, final IHNAdListener listener) {
        super.load(activity, group, sceneSecret, config, listener);
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A template already marked loaded is reported ready at once, without reparsing config or
        // issuing a new request.
        if (templateLoaded) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != listener) listener.onAdReady();
            return;
        }
        this.parseConfig(config);
        // These timestamps come from AdBase.LOG_TAG, which showAd's render-failure and error
        // callbacks also write under keys built from adId.
        Long aLong = AdBase.LOG_TAG.get(adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != aLong && null != AdBase.LOG_TAG.get(adId + StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long lastFailMills1 = Math.abs(System.currentTimeMillis() - AdBase.LOG_TAG.get(adId + StringDecoder.decode(new byte[]{}, new byte[]{})));
            long lastFailMills2 = Math.abs(System.currentTimeMillis() - AdBase.LOG_TAG.get(adId + StringDecoder.decode(new byte[]{}, new byte[]{})));
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastFailMills1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastFailMills2);
            // If both recorded failures are under one second old, this load is skipped to avoid
            // retrying a failing placement in a tight loop. The listener is not called in that
            // case.
            if (lastFailMills1 < 1000 && lastFailMills2 < 1000) {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        loadAd(activity, sceneSecret, true, listener);
    }


    @Override
    public void show(final Activity activity, final ViewGroup group, final String sceneSecret, final JSONObject o, final IHNAdListener listener) {
        super.show(activity, group, sceneSecret, o, listener);
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Config is reparsed on each show, so a new iconRefreshSeconds of 0 stops the icon loop on
        // its next tick.
        this.parseConfig(o);
        this.releaseAd();
        showAd(activity, sceneSecret, listener);
        // The floating refresh cycle starts at most once per instance until onDestroy and once per
        // scene for the process, and only when both autoRefresh and Entry.keyControlFallback are
        // on.
        if (!refreshScheduled && autoRefresh && !shownScenes.contains(sceneSecret) && Entry.keyControlFallback) {
            shownScenes.add(sceneSecret);
            refreshScheduled = true;
            messageHandler.sendEmptyMessageDelayed(REFRESH_WHAT, refreshIntervalSeconds * 1000);
        }
    }

    @Override
    public void entryAdScenario(String sceneSecret) {
        super.entryAdScenario(sceneSecret);
        super.entryAdScenario(sceneSecret);
        // An empty or null scene keeps the previous placeId.
        if (!TextUtils.isEmpty(sceneSecret)) this.placeId = sceneSecret;
    }


    @Override
    public void onDestroy(Activity activity) {
        // Both SDK ads are destroyed and both timers are cancelled so no delayed task touches this
        // object or its activity after teardown.
        super.onDestroy(activity);
        if (null != templateAd) {
            templateAd.destroy();
            this.templateAd = null;
        }
        if (null != loadedAd) {
            loadedAd.destroy();
            this.loadedAd = null;
        }
        messageHandler.removeMessages(REFRESH_WHAT);
        // Lets show() schedule the floating cycle again, though a scene already in shownScenes
        // still will not.
        refreshScheduled = false;
        if (null != refreshHandler) {
            refreshHandler.removeCallbacks(refreshTask);
            refreshHandler = null;
        }
    }


    /**
     * 循环刷新，创建handler
     */
    public void refreshIconTemplateAd() {
        Ut.logD(logPrefix + iconRefreshSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only one runnable is created per handler. Repeat calls while refreshHandler exists do
        // nothing, which keeps one tick chain.
        if (iconRefreshSeconds > 0) {
            if (null == refreshHandler) {
                refreshHandler = new Handler(Looper.getMainLooper());
                refreshTask = new Runnable() {
                    @Override
                    public void run() {
                        if (iconRefreshSeconds > 0) {
                            // Hidden ticks skip the re-show but still reschedule, so the loop
                            // resumes showing as soon as visible is set again.
                            if (visible) {
                                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                releaseAd();
                                showAd(activity, placeId, adListener);
                            } else {
                                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // The delay is read at each tick, so a changed iconRefreshSeconds
                            // takes effect on the next one.
                            refreshHandler.postDelayed(this, iconRefreshSeconds * 1000);
                        } else {
                            // Tears the loop down from inside, and clearing refreshHandler lets a
                            // later refreshIconTemplateAd call start a new chain.
                            if (null != refreshHandler) refreshHandler.removeCallbacks(this);
                            refreshHandler = null;
                            refreshTask = null;
                        }
                    }
                };
                refreshHandler.postDelayed(refreshTask, iconRefreshSeconds * 1000);
            }
        } else {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    final void showAd(final Activity activity, final String sceneSecret, final IHNAdListener listener) {
        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + templateAd);
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        //没数据重新拉取
        if (null == templateAd) {
            loadAd(activity, sceneSecret, true, listener);
            return;
        }
        // The icon loop is set up before the throttle check, so it starts even when this
        // particular show is rejected as too soon.
        if (1.0f == aspectRatio) {//icon类型循环展示
            if (null == refreshHandler) {
                Ut.logI(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                refreshIconTemplateAd();
            }
        }
        //防止快速连续调用
        if ((Math.abs(System.currentTimeMillis() - lastLoadTime) / 1000) < 3) {
            Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        lastLoadTime = System.currentTimeMillis();

        Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + templateAd);
        // Cleared before rendering, so setVisibility(true) takes the reload path until something
        // marks the template loaded again.
        templateLoaded = false;
        Ut.wShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), placeId, adConfig);
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                Ut.vOnShow(placeId);
                Ut.wOnShow(HNAdType.FEED.getAdType(), placeId, adConfig);
                if (null != listener) listener.onAdShow();
            }

            @Override
            public void onAdDismissed() {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                releaseAd();
                Ut.vOnClose(placeId);
                Ut.wOnClose(HNAdType.FEED.getAdType(), placeId, adConfig);
                if (null != listener) listener.onAdDismissed();
                visible = false;
            }


            @Override
            public void onAdLoaded() {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClicked() {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                Ut.vOnClick(placeId);
                Ut.wOnClick(HNAdType.FEED.getAdType(), placeId, adConfig);
                if (null != listener) listener.onAdClick();
                releaseAd();
                visible = false;
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Ut.vOnClose(placeId);
                if (null != listener) listener.onAdDismissed();
            }

            @Override
            public void onAdRenderFailed() {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                releaseAd();
                Ut.vOnFail(placeId);
                Ut.wOnFail(HNAdType.FEED.getAdType(), placeId, adConfig);
                // Records the failure time that load() reads to back off from reloads within one
                // second.
                AdBase.LOG_TAG.put(adId + StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                if (null != listener) listener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onError(MMAdError error) {
                Ut.logD(logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                releaseAd();
                Ut.vOnFail(placeId);
                Ut.wOnFail(HNAdType.FEED.getAdType(), placeId, adConfig);
                AdBase.LOG_TAG.put(adId + StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                // errorCode and the text come from the SDK error. The listener receives them
                // wrapped in an HNAdError.
                if (null != listener) listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
            }
        });
    }
}
