// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): one ad's server data, held as it was set.
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;
import android.net.Uri;

import com.miui.zeus.mimo.sdk.BaseGuideDialog;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;

public class BaseAdInfo {
    private String packageName;
    private long downloadStartTime;
    private String videoPlayerType;
    private Activity launchActivity;
    private String videoUrl;
    private String landingPageUrl;
    private int skipMode;
    private String upId;
    private String adConfig;
    private String templateType;
    private String summary;
    private String templateAppName;
    private String totalDownloadNum;
    private String apkSize;
    private String appCommentNum;
    private String appName;
    private String appDeveloper;
    private String appVersion;
    private String appPrivacy;
    private String appPermission;
    private String appIntroduction;
    private String iconLocalPath;
    private String iconUrl;
    private String imgLocalPath;
    private String assetImageUrl;
    private String assetOrientation;
    private String promotionLocation;
    private String title;
    private String brand;
    private float appRatingScore;
    private long adPictureLooperDuration;
    private int interstitialAdCloseButtonDelay;
    private int activeIncentiveDuration;
    private int promotionDuration;
    private int promotionStartTime;
    private int incentiveDetainStyle;
    private int marketScreenshotType;
    private java.util.List<String> appTags = new java.util.ArrayList<>();
    private java.util.List<String> appScreenshotsLocalPath = new java.util.ArrayList<>();
    private java.util.List<String> promotionImgs = new java.util.ArrayList<>();
    private java.io.File videoLocalFile;
    private CharSequence adMarkSpannable;
    private BaseGuideDialog installGuideToastType;
    private boolean fastModeVideo;
    private boolean videoAd;
    private boolean verticalAd;
    private boolean appDownloadAd;
    private boolean showFullVideoTips;
    private boolean useAppElements;
    private boolean shakeNeed;
    private boolean buttonDownload;
    private boolean showTopCard;

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public String getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(String adConfig) {
        this.adConfig = adConfig;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTemplateAppName() {
        return templateAppName;
    }

    public void setTemplateAppName(String templateAppName) {
        this.templateAppName = templateAppName;
    }

    public String getTotalDownloadNum() {
        return totalDownloadNum;
    }

    public void setTotalDownloadNum(String totalDownloadNum) {
        this.totalDownloadNum = totalDownloadNum;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getAppCommentNum() {
        return appCommentNum;
    }

    public void setAppCommentNum(String appCommentNum) {
        this.appCommentNum = appCommentNum;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public void setAppDeveloper(String appDeveloper) {
        this.appDeveloper = appDeveloper;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppPrivacy() {
        return appPrivacy;
    }

    public void setAppPrivacy(String appPrivacy) {
        this.appPrivacy = appPrivacy;
    }

    public String getAppPermission() {
        return appPermission;
    }

    public void setAppPermission(String appPermission) {
        this.appPermission = appPermission;
    }

    public String getAppIntroduction() {
        return appIntroduction;
    }

    public void setAppIntroduction(String appIntroduction) {
        this.appIntroduction = appIntroduction;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public void setIconLocalPath(String iconLocalPath) {
        this.iconLocalPath = iconLocalPath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public String getAssetImageUrl() {
        return assetImageUrl;
    }

    public void setAssetImageUrl(String assetImageUrl) {
        this.assetImageUrl = assetImageUrl;
    }

    public String getAssetOrientation() {
        return assetOrientation;
    }

    public void setAssetOrientation(String assetOrientation) {
        this.assetOrientation = assetOrientation;
    }

    public String getPromotionLocation() {
        return promotionLocation;
    }

    public void setPromotionLocation(String promotionLocation) {
        this.promotionLocation = promotionLocation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public float getAppRatingScore() {
        return appRatingScore;
    }

    public void setAppRatingScore(float appRatingScore) {
        this.appRatingScore = appRatingScore;
    }

    public long getAdPictureLooperDuration() {
        return adPictureLooperDuration;
    }

    public void setAdPictureLooperDuration(long adPictureLooperDuration) {
        this.adPictureLooperDuration = adPictureLooperDuration;
    }

    public int getInterstitialAdCloseButtonDelay() {
        return interstitialAdCloseButtonDelay;
    }

    public void setInterstitialAdCloseButtonDelay(int interstitialAdCloseButtonDelay) {
        this.interstitialAdCloseButtonDelay = interstitialAdCloseButtonDelay;
    }

    public int getActiveIncentiveDuration() {
        return activeIncentiveDuration;
    }

    public void setActiveIncentiveDuration(int activeIncentiveDuration) {
        this.activeIncentiveDuration = activeIncentiveDuration;
    }

    public int getPromotionDuration() {
        return promotionDuration;
    }

    public void setPromotionDuration(int promotionDuration) {
        this.promotionDuration = promotionDuration;
    }

    public int getPromotionStartTime() {
        return promotionStartTime;
    }

    public void setPromotionStartTime(int promotionStartTime) {
        this.promotionStartTime = promotionStartTime;
    }

    public int getIncentiveDetainStyle() {
        return incentiveDetainStyle;
    }

    public void setIncentiveDetainStyle(int incentiveDetainStyle) {
        this.incentiveDetainStyle = incentiveDetainStyle;
    }

    public int getMarketScreenshotType() {
        return marketScreenshotType;
    }

    public void setMarketScreenshotType(int marketScreenshotType) {
        this.marketScreenshotType = marketScreenshotType;
    }

    public java.util.List<String> getAppTags() {
        return appTags;
    }

    public void setAppTags(java.util.List<String> appTags) {
        this.appTags = appTags;
    }

    public java.util.List<String> getAppScreenshotsLocalPath() {
        return appScreenshotsLocalPath;
    }

    public void setAppScreenshotsLocalPath(java.util.List<String> appScreenshotsLocalPath) {
        this.appScreenshotsLocalPath = appScreenshotsLocalPath;
    }

    public java.util.List<String> getPromotionImgs() {
        return promotionImgs;
    }

    public void setPromotionImgs(java.util.List<String> promotionImgs) {
        this.promotionImgs = promotionImgs;
    }

    public java.io.File getVideoLocalFile() {
        return videoLocalFile;
    }

    public void setVideoLocalFile(java.io.File videoLocalFile) {
        this.videoLocalFile = videoLocalFile;
    }

    public CharSequence getAdMarkSpannable() {
        return adMarkSpannable;
    }

    public void setAdMarkSpannable(CharSequence adMarkSpannable) {
        this.adMarkSpannable = adMarkSpannable;
    }

    public BaseGuideDialog getInstallGuideToastType() {
        return installGuideToastType;
    }

    public void setInstallGuideToastType(BaseGuideDialog installGuideToastType) {
        this.installGuideToastType = installGuideToastType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public boolean isFastModeVideo() {
        return fastModeVideo;
    }

    public void setFastModeVideo(boolean fastModeVideo) {
        this.fastModeVideo = fastModeVideo;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public void setVideoAd(boolean videoAd) {
        this.videoAd = videoAd;
    }

    public boolean isVerticalAd() {
        return verticalAd;
    }

    public void setVerticalAd(boolean verticalAd) {
        this.verticalAd = verticalAd;
    }

    public boolean isAppDownloadAd() {
        return appDownloadAd;
    }

    public void setAppDownloadAd(boolean appDownloadAd) {
        this.appDownloadAd = appDownloadAd;
    }

    public boolean isShowFullVideoTips() {
        return showFullVideoTips;
    }

    public void setShowFullVideoTips(boolean showFullVideoTips) {
        this.showFullVideoTips = showFullVideoTips;
    }

    public boolean isUseAppElements() {
        return useAppElements;
    }

    public void setUseAppElements(boolean useAppElements) {
        this.useAppElements = useAppElements;
    }

    public boolean isShakeNeed() {
        return shakeNeed;
    }

    public void setShakeNeed(boolean shakeNeed) {
        this.shakeNeed = shakeNeed;
    }

    public boolean isButtonDownload() {
        return buttonDownload;
    }

    public void setButtonDownload(boolean buttonDownload) {
        this.buttonDownload = buttonDownload;
    }

    public boolean isShowTopCard() {
        return showTopCard;
    }

    public void setShowTopCard(boolean showTopCard) {
        this.showTopCard = showTopCard;
    }

    public void setVideoPlayerType(String videoPlayerType) {
        this.videoPlayerType = videoPlayerType;
    }

    public void setLaunchActivity(Activity activity) {
        this.launchActivity = activity;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    // the local copy when there is one, else the remote url
    public Uri getVideoUri(boolean xiaomiPlayer) {
        if (videoLocalFile != null) {
            return Uri.fromFile(videoLocalFile);
        }
        return videoUrl == null ? null : Uri.parse(videoUrl);
    }

    public ClickEventType typeOf(ClickAreaType areaType) {
        return areaType == null ? ClickEventType.CLICK_OTHER : ClickEventType.CLICK_AUTO_DOWNLOAD;
    }

    public boolean isShowSkipButton(long position, long duration) {
        return skipMode == 0 || position >= duration;
    }

    public static int getSkipMode(BaseAdInfo info) {
        return info == null ? 0 : info.skipMode;
    }
}
