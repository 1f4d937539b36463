/*
 * Connects the GN ad SDK's custom-event banner interface to an AdMob AdView. requestBannerAd reads
 * debug and test-device options from the extras, validates the mediation parameter and size, then
 * builds and loads an AdView with this object as its AdListener. AdMob callbacks are forwarded to
 * the stored listener, and the lifecycle methods act on the same AdView. requestBannerAd must run
 * first, since it sets the listener and adView that the other methods use.
 */
package jp.co.privonia.gnadsdk.mediation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jp.co.privonia.gnadsdk.banner.GNAdSize;

/**
 * AdMob向けメディエーションの実装
 */
public class GNAdMediationAdmobAdapter extends AdListener implements GNAdCustomEventBanner {

	/**
	 * Created by each requestBannerAd call. It is null before the first request and after
	 * onDestroy, which is what the lifecycle methods check.
	 */
	public AdView adView;
	public GNAdCustomEventBannerListener listener;
	public boolean debugMode = false;
	public String testDeviceId;

	/**
	 * バナーリクエスト
	 */
	@Override
	public void requestBannerAd(Context context, GNAdCustomEventBannerListener listener, String mediationType, String mediationParam, GNAdSize sizeType, Bundle localExtrasBundle) {

		// デバッグモード
		if (localExtrasBundle != null) {
			// Bundle.getBoolean yields false when the key is absent, so a bundle without DebugMode
			// turns logging off.
			debugMode = localExtrasBundle.getBoolean("DebugMode");
		}

		// テストデバイスID
		if (localExtrasBundle != null) {
			testDeviceId = localExtrasBundle.getString("AdmobTestDevice");
		}

		// コールバックをセット
		this.listener = listener;

		// メディエーションパラメータがセットされているか
		if (mediationParam == null || mediationParam.length() == 0) {
			Log.e("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + mediationType + " Mediation Parameter AppId is empty.");
			this.listener.onAdFailedToLoad(1);
			return;
		}

		// メディエーションパラメータのパース
		String adUnitID = "";
		// Only the text before the first comma is used: "abc,def" gives "abc". A lone "," splits
		// to an empty array, which leaves adUnitID as the empty string.
		String[] array = mediationParam.split(",");
		if (array.length > 0) adUnitID = array[0];

		// AdMob AdSizeのセット
		if ((sizeType.width < 0 && sizeType.width != -1)
				|| (sizeType.height < 0 && sizeType.height != -2)) {
			// Valid でないAdSizeはエラー
			Log.e("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + mediationType + " Invalid GNAdSize:" + sizeType.width + "x" + sizeType.height);
			this.listener.onAdFailedToLoad(1);
			return;
		}
		// The only negative sizes that reach this point are width -1 and height -2. For example,
		// -1x50 passes, while -3x50 was rejected above with error code 1.
		AdSize size = new AdSize(sizeType.width, sizeType.height);
		if (this.debugMode) Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + mediationType + " AdSize=" + size.toString() + " adUnitID=" + adUnitID + " start.");

		// AdViewの生成
		Context applicationContext = context.getApplicationContext();
		adView = new AdView(applicationContext);
		adView.setAdUnitId(adUnitID);
		adView.setAdSize(size);
		adView.setAdListener(this);

		// リクエストを送信
		AdRequest request = null;
		// When a test device ID is present, the request registers two test devices, the fixed one
		// and the supplied one; otherwise a plain request is built.
		if (testDeviceId != null) {
			request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(testDeviceId).build();
		}
		else {
			request = new AdRequest.Builder().build();
		}
		adView.loadAd(request);
	}

	/**
	 * 広告が閉じられたときにクリックと終了を通知する
	 */
	@Override
	public void onAdClosed() {
		if (debugMode) Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdClosed");
		this.listener.onAdClicked();
		this.listener.onAdClosed();
	}

	@Override
	public void onAdLoaded() {
		if (debugMode) Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdLoaded");
		this.listener.onAdLoaded(adView);
	}

	@Override
	public void onAdOpened() {
		if (debugMode) Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdOpened");
		this.listener.onAdOpened();
	}

	/**
	 * 解放処理
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
			adView = null;
			listener = null;
		}
	}

	/**
	 * ポーズ処理
	 */
	@Override
	public void onPause() {
		if (adView != null) adView.pause();
	}

	/**
	 * レジューム処理
	 */
	@Override
	public void onResume() {
		if (adView != null) adView.resume();
	}
}
