/*
 * Shows one web page in a WebView inside an ActionBarSherlock activity that has a themed action
 * bar and a refresh menu item. onCreate sets up the WebView (JavaScript, DOM storage, database
 * path, zoom, clients, download listener) and picks what to load: a bundled asset named by the
 * intent extra, the saved WebView state, or the URL held in a string resource. The webView,
 * refreshItem and loading fields are shared by the lifecycle, menu and key callbacks. Pause and
 * resume are forwarded to the WebView by reflection and stop or start cookie syncing, and
 * lifecycle events also go to LifecycleHelper.
 */
package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage223876 extends SherlockActivity {

  /**
   * Static, so one ThemeProvider serves every instance of this activity; it is read only for the
   * action bar background.
   */
  private static ThemeProvider themeProvider = new ThemeProvider();
  /**
   * Null until onCreateOptionsMenu runs, which is why showProgress and hideProgress check it
   * first.
   */
  private MenuItem refreshItem;
  int navigationIndex = -1;

  private int cachedIndex = -1;
  boolean firstLoad = true;

  /**
   * Read in onCreateOptionsMenu: when true there, the progress view goes onto the refresh item as
   * soon as the menu exists.
   */
  boolean loading = false;

  WebView webView;
  boolean geolocationEnabled = false;
  private boolean zoomEnabled = true;

  /**
   * Finds a public no-argument WebView method by name and calls it on webView; if the lookup or
   * the call throws one of the three caught exceptions, nothing happens.
   */
  private void callWebViewMethod(String name) {
    if (webView != null) {
      try {
        // The empty Class array selects the overload with no parameters, so "onResume" resolves to
        // WebView.onResume().
        Method method = WebView.class.getMethod(name, new Class[] {});
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
    }
  }

  protected final void showProgress() {
    if (refreshItem != null) {
      // The progress layout replaces the item's icon until hideProgress clears it.
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  protected final void hideProgress() {
    if (refreshItem != null) {
      refreshItem.setActionView(null);
    }
  }

  @Override
  public void onBackPressed() {
    LifecycleHelper.onBackPressed(this);
    super.onBackPressed();
  }

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.custompage223876);
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ActionBarHelper.setup(ab, true, themeProvider.getActionBarBackground(this, "classic"));
      ActionBarHelper.setTitle(ab, R.string.Custompage223876_activity_title);
    }
    // Must run before onPause and onResume call CookieSyncManager.getInstance().
    CookieSyncManager.createInstance(this);
  
    webView = (WebView)findViewById(R.id.webView1);
    webView.setWebChromeClient(new Custompage223876ChromeClient(this));
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new Custompage223876WebViewClient(this));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings()
        .setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings()
        .setLightTouchEnabled(true);
    webView.getSettings()
        .setDatabaseEnabled(true);
    // Keeps WebView database files in the app's private data folder, built from the package name.
    webView.getSettings()
        .setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
    webView.getSettings()
        .setDomStorageEnabled(true);
    // PluginState exists from API 8, so the call is limited to SDK versions above ECLAIR_MR1 (API
    // 7).
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings()
          .setPluginState(WebSettings.PluginState.ON);
    }
    // All four zoom settings follow the single zoomEnabled flag.
    webView.getSettings()
        .setBuiltInZoomControls(zoomEnabled);
    webView.getSettings()
        .setSupportZoom(zoomEnabled);
    webView.getSettings()
        .setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings()
        .setUseWideViewPort(zoomEnabled);
    webView.setDownloadListener(new Custompage223876DownloadListener(this));
    // Obtain our intent.
    String navigationPage = "";
    // getStringExtra gives null when the extra is absent, so navigationPage may be null after this
    // block.
    Intent intent = getIntent();
    if (intent != null) {
      navigationPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
    }
    if (savedInstanceState == null && (navigationPage != null) && (!navigationPage.equals(""))) {
      String url = "file:///android_asset/Custompage223876" + navigationPage;
      webView.loadUrl(url);
    } else if (savedInstanceState != null) {
      // Reads the history that onSaveInstanceState wrote with saveState.
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(this.getString(R.string.Custompage223876_webview_content));
    }
    LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout),
        LayoutMode.NONE);
    StartupHelper.init(this);
  }

  @Override
  protected Dialog onCreateDialog(int override) {
    Dialog result;
    // Dialog id 0 comes from DialogFactory; every other id goes to the framework.
    switch (override) {
    case 0:
      result = DialogFactory.createDialog(this);
      break;
    default:
      result = super.onCreateDialog(override);
    }
    return result;
  }

  /**
   * Register the menu.
   * 
   * @param menu
   *          The menu
   * @return boolean Result.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getSupportMenuInflater();
inflater.inflate(R.menu.webview_options_menu, menu);
inflater.inflate(R.menu.default_options_menu, menu);
    // Looked up after both menus are inflated, so the refresh item may come from either resource.
    refreshItem = menu.findItem(R.id.refresh);
    if (loading) {
      showProgress();
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    LifecycleHelper.onDestroy(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    // Back first walks the WebView history; only with no earlier page does the key reach the
    // default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      result = true;
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    // Refresh reloads the page; other items go to ActionBarHelper, then the superclass, and false
    // is returned only when neither handles them.
    switch (item.getItemId()) {
    case R.id.refresh:
      if (webView != null) {
        webView.reload();
      }
      break;

    default:
      if (ActionBarHelper.handleMenuItem(this, item)) {
        return result;
      }
      if (!super.onOptionsItemSelected(item)) {
        result = false;
      }
    }
    return result;
  }

  @Override
  protected void onPause() {
    // LifecycleHelper runs before super.onPause here, while onResume calls it after
    // super.onResume.
    LifecycleHelper.onPause(this);
    super.onPause();
    callWebViewMethod("onPause");
    CookieSyncManager.getInstance()
        .stopSync();
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    super.onPrepareDialog(id, dialog);
  }

  @Override
  protected void onResume() {
    super.onResume();
    callWebViewMethod("onResume");
    CookieSyncManager.getInstance()
        .startSync();
    LifecycleHelper.onResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the WebView history in the same bundle that onCreate later hands to restoreState.
    webView.saveState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    LifecycleHelper.onStart(this);
    // Runs on every start, so the navigation selection is reapplied after the activity returns to
    // view.
    ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
  }

  @Override
  protected void onStop() {
    super.onStop();
    LifecycleHelper.onStop(this);
  }

}
