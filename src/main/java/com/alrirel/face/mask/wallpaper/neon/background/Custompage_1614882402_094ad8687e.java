/*
 * Shows one page in a WebView and routes the links the user taps inside it. onCreate loads one of
 * three things: an asset page named by an intent extra, the WebView state saved in the Bundle, or
 * a URL from a string resource. PageWebViewClient decides for each link whether the WebView loads
 * it or an outside intent takes it. It records reloadUrl, which the refresh item and the error
 * dialog both use, and lastUrl, which lets a blank placeholder page replay the previous route.
 * PageChromeClient holds a page's geolocation prompt in pendingGeoCallback and pendingGeoOrigin
 * until a rationale dialog or onRequestPermissionsResult (request code 1) settles it. Lifecycle
 * methods pause and resume the WebView and cookie syncing, and keep the resumed flag that gates
 * the error dialog.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1614882402_094ad8687e  extends AndromoActivity {
/**
 * Set in onCreate and set to null by onRenderProcessGone, which is why the later users check it
 * for null first.
 */
WebView webView;
/**
 * Last URL whose load started, other than about:blank. Refresh and Retry reload it, and
 * onReceivedError compares it with the failing URL.
 */
private String reloadUrl;
/**
 * True between onResume and onPause. onReceivedError only builds its dialog while this is true.
 */
private boolean resumed;

	/**
	 * Both permissions are always requested together under request code 1, which
	 * onRequestPermissionsResult checks for.
	 */
	private static String[] locationPermissions = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

	private static AndromoActivity.ReachabilityChecker reachabilityChecker  = new AndromoActivity.ReachabilityChecker();

	/**
	 * -1 means not yet resolved, so onCreate resolves the theme only once per instance.
	 */
	int colorTheme = -1;

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
  	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage_1614882402_094ad8687e_activity_title);
	}

	@Override
	protected boolean isParentReachable() {
		return reachabilityChecker.isReachable(this, "material");
	}

	/**
	 * Looks up a public no-argument WebView method by name and calls it on webView. If the lookup
	 * or the call throws one of the three reflection exceptions, the call simply has no effect.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView == null) {
			return;
		}
		try {
			Method method = WebView.class.getMethod(name);
			method.invoke(webView);
		} catch (NoSuchMethodException e) {

		} catch (IllegalAccessException e) {

		} catch (InvocationTargetException e) {

		}
	}

	private int pendingCode = -1;
	/**
	 * While true, routeUrl skips its sms/smsto branch and sends every non-internal URL outside the
	 * WebView.
	 */
	private boolean externalHandling = true;
	MenuItem refreshItem;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so a menu created in the middle of a
	 * load can still show the spinner.
	 */
	private boolean loading = false;

	/**
	 * Puts an indeterminate progress view in place of the refresh item. onPageFinished removes it
	 * again by setting the action view to null.
	 */
	protected final void updateRefreshItem() {
		if (refreshItem == null)
			return;

		android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.actionbar_indeterminate_progress);
	}
	private boolean geolocationEnabled = false;
	/**
	 * Drives the five zoom and viewport settings applied in onCreate.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Holds the WebView's prompt until the user's decision arrives. A second prompt arriving
	 * before that overwrites the pair.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	final class PageChromeClient extends WebChromeClient {
		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// The last argument is false, so the WebView keeps no decision and asks again on the
			// next prompt.
			if (geolocationEnabled == false) {
				callback.invoke(origin, false, false);
				return;
			}

			// Both fine and coarse location must already be granted.
			if ((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1614882402_094ad8687e.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) && (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1614882402_094ad8687e.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
				callback.invoke(origin, true, false);
				return;
			}

			// Stored before any dialog or request, because the listeners and
			// onRequestPermissionsResult read these fields rather than the parameters.
			pendingGeoCallback = callback;
			pendingGeoOrigin = origin;

			// A rationale for either permission leads to an explanation dialog first. OK requests
			// the permissions, and Cancel or dismissing the dialog denies the origin.
			if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1614882402_094ad8687e.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1614882402_094ad8687e.this, "android.permission.ACCESS_COARSE_LOCATION")) {
				String permissionRequest = getString(R.string.location_permission_request);

				DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Custompage_1614882402_094ad8687e.this, locationPermissions, 1);
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
								break;
						}
					}
				};

				DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
					}
				};

				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1614882402_094ad8687e.this);

				builder.setMessage(permissionRequest);
				builder.setPositiveButton(android.R.string.ok, clickListener);
				builder.setNegativeButton(android.R.string.cancel, clickListener);
				builder.setOnCancelListener(cancelListener);

				builder.create().show();
				return;
			}

			// No rationale is needed, so the system request is made at once and its answer arrives
			// in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(Custompage_1614882402_094ad8687e.this, locationPermissions, 1);
		}
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, so an estimate of 5,000,000 bytes gives a quota of
			// 10,000,000.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
		}
	}


	final class PageWebViewClient extends WebViewClient {

		String lastUrl = ""; // Last url handled while routing

		/**
		 * Returns true when the URL was dealt with here and the WebView must not load it, and
		 * false to let the WebView load it. Checks run in order: andromo URIs, tel, sms/smsto
		 * (only when externalHandling is off), mailto, geo, market, vnd.youtube, the
		 * external-handling block, and finally the about:blank replay.
		 */
		private boolean routeUrl(final WebView view, Uri uri) {

			String scheme = uri.getScheme();
			if (UriUtils.isAndromoUri(uri)) {
				// Even when opening fails, a toast is shown and the URL still counts as handled.
				if (!DeviceCapabilities.openAndromoUri(Custompage_1614882402_094ad8687e.this, uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				// Uses the DIAL action with a dial URI, so the dialer opens with the number
				// instead of placing a call.
				launchIntentWithFallback("android.intent.action.DIAL", UriRewriter.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForUri(UriRewriter.rewrite(uri, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme)) {
				launchIntentWithFallback("android.intent.action.VIEW", UriRewriter.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				launchIntentWithFallback("android.intent.action.VIEW", UriRewriter.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchIntentWithFallback("android.intent.action.VIEW", UriRewriter.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchIntentWithFallback("android.intent.action.VIEW", UriRewriter.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// Internal URLs stay in the WebView. Anything else is converted with toExternalUri and
			// handed to another app.
			if (externalHandling) {
				Uri externalUri = null;
				String urlString = null;

				try {
					if (UriUtils.isInternalUrl(uri)) {
						lastUrl = uri.toString();
						return false;
					}

					externalUri = UriRewriter.toExternalUri(uri);
					urlString = externalUri.toString();

					// A missing handler only produces a toast. The link still counts as handled,
					// so the WebView does not load it.
					try {
						DeviceCapabilities.openUrl(view.getContext(), urlString);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = urlString;
					return true;
				} catch (Exception e) {

				}


				// Reached only when something in the try block above threw an exception other than
				// ActivityNotFoundException. If the conversion succeeded before the failure, the
				// toast names the converted URI and lastUrl takes its string.
				if (UriUtils.isInternalUrl(uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatDisplayString(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				else if (externalUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
					lastUrl = urlString;
					return true;
				}
				else
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();

				lastUrl = uri.toString();
				return true;
			}

			// This asset path loads inside the WebView.
			if ("file:///android_asset/webkit/".equals(uri.toString()))
				return false;

			String url = uri.toString();

			// A blank page replaced a failed load: route the previous url again
			if ("about:blank".equalsIgnoreCase(url)) {
				// The scheme list matches the schemes routed above, plus "andromo". For example,
				// with lastUrl "tel:123" the number is sent to the dialer again, while an http URL
				// is loaded back into the WebView.
				Uri lastUri = Uri.parse(lastUrl);
				boolean externalScheme = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					externalScheme |= "andromo".equals(lastScheme);
					externalScheme |= "tel".equals(lastScheme);
					externalScheme |= "mailto".equals(lastScheme);
					externalScheme |= "geo".equals(lastScheme);
					externalScheme |= "market".equals(lastScheme);
					externalScheme |= "vnd.youtube".equals(lastScheme);
					externalScheme |= "sms".equals(lastScheme);
					externalScheme |= "smsto".equals(lastScheme);
				}

				if (externalScheme)
					routeUrl(view, lastUri);
				else
					view.loadUrl(lastUrl);

				// The replacement route or load has already been started here, so the blank page
				// itself is not loaded.
				return true;
			}

			// With externalHandling off, any other URL is recorded and loaded in the WebView.
			lastUrl = url;
			return false;
		}

		private boolean launchIntentForUri(Uri uri, String scheme) {
			// Recorded before the attempt, so an about:blank replay finds this URI even if no app
			// could take it.
			lastUrl = uri.toString();

			try {
				Intent intent = DeviceCapabilities.createSmsIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}

			return false;
		}

		/**
		 * A failResourceId of 0 suppresses the toast. routeUrl ignores the boolean result and
		 * treats the URL as handled either way.
		 */
		private boolean launchIntentWithFallback(String action, Uri uri, int failResourceId) {

			lastUrl = uri.toString();

			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (failResourceId != 0)
					Toast.makeText(getApplicationContext(), failResourceId, Toast.LENGTH_SHORT).show();
			}

			return false;
		}

		@Override
		public final void onLoadResource(WebView view, String url) {

		}

		@Override
		public final void onPageFinished(WebView view, String url) {

			// Clears the spinner and saves cookies. After about:blank, clearing the history makes
			// canGoBack false, so the back key in onKeyDown leaves the activity instead of
			// stepping back to the failed page.
			loading = false;
			if (refreshItem != null)
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);

			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {

			// about:blank is skipped so refresh and Retry keep aiming at the real page after the
			// error placeholder loads.
			if (!url.equals("about:blank"))
				reloadUrl = url;

			loading = true;
			updateRefreshItem();
		}

		@Override
		public final void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {

			// Only a failure of the page's own URL counts. An image or script that fails has a
			// different URL and is ignored.
			if ((reloadUrl != null) && reloadUrl.equals(failingUrl)) {
				// The blank page starts a load, but onPageStarted does not record it, so reloadUrl
				// still holds the failing URL for Retry.
				view.loadUrl("about:blank");

				// No dialog is attached to an activity that is in the background or finishing.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1614882402_094ad8687e.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int which) {
						if (reloadUrl != null)
							view.loadUrl(reloadUrl);
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public final void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
					builder.create().show();
				}
			}
		}

		/**
		 * Forwards to the older overload with an empty description. Only the failing URL affects
		 * the result there.
		 */
		@TargetApi(android.os.Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(final WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
			int errorCode = webResourceError.getErrorCode();
			String failingUrl = webResourceRequest.getUrl().toString();

			onReceivedError(view, errorCode, "", failingUrl);
		}

		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			if (webView != null) {
				webView.destroy();
				webView = null;
			}

			return true;
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(android.os.Build.VERSION_CODES.N)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return routeUrl(view, request.getUrl());
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {

			// A null or empty URL is recorded as lastUrl and blocked without routing.
			if ((url == null) || url.equals("")) {
				lastUrl = url;
				return true;
			}

			return routeUrl(view, Uri.parse(url));
		}

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		if (colorTheme == -1) {
			colorTheme = ThemeResolver.resolveColorTheme(this);
		}

		setToolbarTitle(R.string.Custompage_1614882402_094ad8687e_activity_title);

		// Creates the sync manager that onPageFinished, onPause and onResume later fetch with
		// getInstance.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);

		CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);

		// From Lollipop on, mixed content is allowed in compatibility mode and third-party cookies
		// are accepted for this view.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Offers each download to a viewer chosen by MIME type, and falls back to
		// DeviceCapabilities.openUrl when no activity matches.
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);

				try {
					startActivity(i);
				} catch (ActivityNotFoundException ex) {
					DeviceCapabilities.openUrl(webView.getContext(), url);
				}
			}
		});

		String url = "";

		Intent intent = getIntent();
		if (intent != null)
			url = intent.getStringExtra("com.alrirel.face.mask.wallpaper.neon.background.NAVIGATION_PAGE");

		if ((url != null) && !url.equals("")) {
			String packageUrl = "file:///android_asset/Custompage_1614882402_094ad8687e";
			packageUrl += url;
			webView.loadUrl(packageUrl);
		} else {
			if (bundle != null)
				webView.restoreState(bundle);
			else {
				webView.loadUrl(getString(R.string.Custompage_1614882402_094ad8687e_webview_content));
			}
		}

    	// The same banner load runs again in onDelayedAdLoad.
    	AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);

		// If a load is already in progress when the menu is built, the spinner is applied to the
		// refresh item right away.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
			updateRefreshItem();

		return super.onCreateOptionsMenu(menu); 
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

    	AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks the WebView history before leaving the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
   		}
		else {
			return super.onKeyDown(keyCode, event);
   	   	}
  	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		
		if (id == R.id.refresh) {
			if (webView != null) {
				// Prefers reloadUrl so that refreshing from the blank error page retries the
				// failed URL rather than reloading about:blank.
				if (reloadUrl != null)
					webView.loadUrl(reloadUrl);
				else
					webView.reload();
			}
			return true;
		}
		
		return super.onOptionsItemSelected(menuItem); 
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pauses the WebView through reflection, then stops cookie syncing. onResume reverses both
		// steps.
		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		 // Only request code 1 with a pending prompt is handled here. Every other result goes to
		 // the superclass.
		 if ((requestCode != 1) || (pendingGeoCallback == null) || (pendingGeoOrigin == null)) {
			 super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		boolean grantedPermissions = false;

		// An empty result array counts as a denial. Otherwise every entry must be granted, so
		// [GRANTED, DENIED] gives false.
		if (grantResults.length > 0) {
			grantedPermissions = true;

			for (int permissionResult : grantResults) {
				if (permissionResult != PackageManager.PERMISSION_GRANTED) {
					grantedPermissions = false;
					break;
				}
			}
		}

		pendingGeoCallback.invoke(pendingGeoOrigin, grantedPermissions, false);
		// Cleared after answering so that a later result cannot reach a callback that has already
		// been answered.
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Pairs with restoreState in onCreate, which is used when no page extra is present.
		if (webView != null)
			webView.saveState(bundle);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public String[] getParentClassNamesArray() { 
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
}
