/*
 * Shows a web page in a fragment. On first view creation it sets up the WebView, shows a loading
 * dialog, and loads an address built from the account's ssid and uid. Later onCreateView calls
 * reuse the cached view and only re-bind the back button, clients and listeners. Back navigation
 * follows the web view's history.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.szt.AppLogger;
import com.szt.R;

public class WebViewFragment extends Fragment implements BackNavigable {

	private View rootView;
	private TextView titleView;

	WebView webView;
	LinearLayout backButton;
	LinearLayout rightButton;
	String url;
	String lastUrl = "";
	boolean loaded = false;
	private ImageView shareIcon;
	Context activity;
	private ProgressDialog loadingDialog;

	/**
	 * Keeps one dialog: an existing one is dismissed and shown again, so repeated calls never
	 * stack dialogs.
	 */
	private void showLoadingDialog() {
		if (loadingDialog == null) {

			loadingDialog = new ProgressDialog(activity);

		} else {
			loadingDialog.dismiss();
		}
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);
		loadingDialog.setMessage("正在加载，请稍等...");
		loadingDialog.show();
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	/**
	 * Adds ssid and uid as query parameters to a fixed base address; for example, ssid abc and uid
	 * 7 give base?ssid=abc&uid=7.
	 */
	private String buildUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append("https://wap.hobby-circle.example/ah/");
		sb.append("?ssid=").append(AccountManager.getInstance().getSsid());
		sb.append("&uid=").append(AccountManager.getInstance().getUid());
		return sb.toString();
	}

	@Override
	public void setBottomBarVisible(boolean visibility) {
        
	}

	@Override
	public boolean canGoBack() {
		return webView.canGoBack();
	}

	@Override
	public void goBack() {
		webView.goBack();
	}

	/**
	 * Keeps the context because showLoadingDialog, called from onCreateView, builds its dialog
	 * with it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		ShareSDK.initSDK(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.love_fragment, null);
			titleView = (TextView) rootView.findViewById(R.id.content_id);
			titleView.setText("爱好圈");
			backButton = (LinearLayout) rootView.findViewById(R.id.set_back_fh);
			rightButton = (LinearLayout) rootView
					.findViewById(R.id.set_right_btn);
			shareIcon = (ImageView) rootView.findViewById(R.id.right_icon);
			shareIcon.setBackgroundResource(R.drawable.share_img);
			webView = (WebView) rootView.findViewById(R.id.love_web_view);
			WebSettings settings = webView.getSettings();
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			settings.setUserAgentString(null);
			settings.setUseWideViewPort(true);
			settings.setLoadsImagesAutomatically(true);
			settings.setJavaScriptEnabled(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(false);
			settings.setMinimumFontSize(8);
			settings.setMinimumLogicalFontSize(8);
			settings.setDefaultFontSize(16);
			settings.setDefaultFixedFontSize(13);
			settings.setNavDump(false);
			settings.setTextSize(WebSettings.TextSize.NORMAL);
			settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			settings.setLightTouchEnabled(false);
			settings.setSaveFormData(true);
			settings.setSavePassword(false);
			settings.setLoadWithOverviewMode(true);
			settings.setNeedInitialFocus(false);
			settings.setSupportMultipleWindows(true);
			showLoadingDialog();
			// buildUrl always adds '?', so the indexOf in the log line below is never -1.
			url = buildUrl();
			webView.loadUrl(url);
			// The query carries the session id, so only the address part is logged
			AppLogger.log("current_url--->>>>" + url.substring(0, url.indexOf('?')));
		} else {
			// A reused view starts with back hidden and shows it only if there is page history.
			backButton.setVisibility(View.INVISIBLE);
		}
		if (webView.canGoBack()) {
			backButton.setVisibility(View.VISIBLE);
		}
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		backButton.setOnClickListener(new BackClickListener(this));
		shareIcon.setOnClickListener(new ShareClickListener(this));
		// Detaches the cached view from its old container, because Android throws when a view that
		// has a parent is added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * The dialog reference is cleared after teardown, so a later showLoadingDialog would create a
	 * new dialog.
	 */
	@Override
	public void onDestroy() {
		webView.freeMemory();
        webView.clearSslPreferences();
		webView.clearView();
		webView.clearFormData();
		webView.clearHistory();
		webView.clearCache(true);
		webView.clearMatches();
		webView.removeAllViews();
		webView.destroy();
		dismissLoadingDialog();
		loadingDialog = null;
		super.onDestroy();
	}

}
