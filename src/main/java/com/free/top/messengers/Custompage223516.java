/*
 * Shows one page in a WebView inside an action-bar activity, with JavaScript, DOM storage, a
 * database path, plugins and zoom switched on in onCreate. onCreate then picks the content: a
 * bundled asset named by the launching intent, the saved WebView state after recreation, or a URL
 * from a string resource. Each lifecycle callback also reports to LifecycleHelper, and the pause
 * and resume callbacks pause or resume the WebView and cookie syncing along with the activity.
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

/**
 * Custom page activity.
 * 
 */
public class Custompage223516 extends SherlockActivity {
    private static ThemeProvider themeProvider = new ThemeProvider();

    WebView webView;
    /**
     * -1 means not yet known, in which case onCreate asks ActionBarHelper; onStart then selects
     * this entry on every start.
     */
    int navigationIndex = -1;
    private MenuItem refreshItem;

    private int savedActivityCreatedStatus = -1;

    boolean firstLoad = true;
    /**
     * Package-private, so other classes in this package can set it; onCreateOptionsMenu reads it
     * so the spinner shows even when loading began before the menu existed.
     */
    boolean loading = false;
    boolean geolocationEnabled = false;

    private boolean zoomEnabled = true;

    // Calls a no-argument WebView method by name, ignoring it when the method is unavailable.
    private void invokeWebViewMethod(final String methodName) {
        if (webView != null) {
            try {
                // getMethod finds public methods, inherited ones included; an exception thrown by
                // the called method arrives wrapped in InvocationTargetException and is dropped as
                // well.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    protected final void showProgressIndicator() {
        if (refreshItem != null) {
            // Does nothing until onCreateOptionsMenu has stored the item; hideProgressIndicator
            // brings the icon back by clearing this action view.
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgressIndicator() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.custompage223516);

        if (navigationIndex == -1) {
            navigationIndex = ActionBarHelper.getNavigationIndex(this);
        }

        final ActionBar initActionBar = getSupportActionBar();

        if (initActionBar != null) {
            ActionBarHelper.setup(initActionBar, false, themeProvider.getActionBarBackground(this, "classic"));
            ActionBarHelper.setupNavigation(this, initActionBar, navigationIndex);
        }

        // Must come before the CookieSyncManager.getInstance calls in onPause and onResume, which
        // throw if no instance exists yet.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new Custompage223516ChromeClient(this));

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new Custompage223516WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Built from the application package name, so for a package p the path is
        // /data/data/p/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new Custompage223516DownloadListener(this));

        String navigationPage = "";

        final Intent intent = getIntent();

        if (intent != null) {
            navigationPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
        }

        if (savedInstanceState == null && navigationPage != null && !navigationPage.equals("")) {
            final String page = "file:///android_asset/Custompage223516" + navigationPage;
            webView.loadUrl(page);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage223516_webview_content));
            }
        }

        final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

        LifecycleHelper.setupLayout(this, contentLayout, LayoutMode.NONE);

        StartupHelper.init(this);

    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog;
        switch (id) {
        case 0:
            dialog = DialogFactory.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();

        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);

        if (loading) {
            showProgressIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        LifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean value;

        // While the page has history, the back key moves the WebView back one page and is consumed
        // instead of leaving the activity; otherwise the press gets the superclass's default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            value = true;
        } else {
            value = super.onKeyDown(keyCode, event);
        }

        return value;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }

            break;
        default:
            final boolean actionResult = ActionBarHelper.handleMenuItem(this, item);

            // The result is false only when neither ActionBarHelper nor the superclass handled the
            // item; refresh always reports true, even with no WebView.
            if (!actionResult && !super.onOptionsItemSelected(item)) {
                result = false;
            }
        }

        return result;
    }

    @Override
    protected void onPause() {
        // LifecycleHelper hears of the pause before the superclass, and the WebView and cookie
        // syncing stop after it; onResume runs the same steps in reverse order.
        LifecycleHelper.onPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView history into the bundle that onCreate later hands to restoreState, so
        // the page comes back after recreation.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHelper.onStart(this);
        ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleHelper.onStop(this);
    }
}
