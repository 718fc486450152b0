/*
 * Presents one WebView page under an action bar whose refresh item reloads it and can display a
 * progress indicator. onCreate configures the action bar, attaches chrome, page and download
 * handlers, and enables JavaScript, storage, plugins and zoom. It then chooses what to show first:
 * saved history if a bundle exists, else a checked asset path from the intent, else a URL from a
 * string resource. onSaveInstanceState records WebView history into the bundle onCreate restores
 * from. Lifecycle callbacks pause and resume the WebView and cookie sync around LifecycleHelper
 * calls, and BACK moves through web history before leaving.
 */
package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

public class Custompage223831 extends SherlockActivity
{
  /**
   * One static provider for every instance; this class consults it only in onCreate, for the
   * action bar background of the "classic" theme name.
   */
  private static ThemeProvider themeProvider = new ThemeProvider();
  /**
   * Assigned in onCreateOptionsMenu; while null, the refresh-progress methods have no effect.
   */
  private MenuItem refreshItem;
  WebView webView;
  /**
   * Sent to ActionBarHelper.selectNavigationItem on each onStart; this class leaves it at -1.
   */
  int navigationIndex = -1;
  private int pendingCode = -1;


  boolean firstLoad = true;
  /**
   * If true when onCreateOptionsMenu runs, the refresh item starts out showing the progress view.
   */
  boolean loading = false;
  /**
   * Consulted once in onCreate; left false, the WebView geolocation setting stays as it is.
   */
  boolean geolocationEnabled = false;

  /**
   * Feeds four onCreate settings at once: built-in zoom controls, zoom support, overview mode and
   * wide viewport.
   */
  private boolean zoomEnabled = true;

  /**
   * Resolves a public no-argument WebView method by name and calls it on webView. If it is absent
   * on the running platform, inaccessible or throws, the failure is ignored; a null webView means
   * no call.
   */
  private void invokeWebViewMethod (final String methodName) 
  {
    if (this.webView != null)
    {
      try 
      {
        Method method = WebView.class.getMethod (methodName);      
        method.invoke (this.webView);
      } catch (NoSuchMethodException silent) {
      } catch (IllegalAccessException silent) {
      } catch (InvocationTargetException silent) { }
    }
  }

  /**
   * Puts an indeterminate progress layout in place of the refresh item; hideRefreshProgress clears
   * the action view to bring the item back.
   */
  protected final void showRefreshProgress () 
  {
    if (this.refreshItem != null)
    {
      this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  protected final void hideRefreshProgress () 
  {
    if (this.refreshItem != null)
    {
      this.refreshItem.setActionView (null);
    }
  }  

  /**
   * Decodes percent escapes, converts backslashes to slashes and refuses the path if any segment
   * equals "..". For example "%2E%2E/x.html" decodes to "../x.html" and is refused, while
   * "/help/x.html" gives "", "help" and "x.html" and is accepted.
   */
  private static boolean isAssetPage (final String page)
  {
    String decoded = Uri.decode (page).replace ('\\', '/');
    for (String segment : decoded.split ("/"))
    {
      if (segment.equals (".."))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * LifecycleHelper hears about BACK before super, which may end the activity.
   */
  @Override
  public void onBackPressed ()
  {
    LifecycleHelper.onBackPressed (this);
    
    super.onBackPressed ();
  }    
  
  // onCreate - called when the activity is first created. 
  // state is an object which contains activities's previous state, null if this was first. 
  @Override
  public void onCreate(Bundle pageState)
  {
    super.onCreate(pageState);

    // Set the application's layout
    setContentView(R.layout.custompage223831);

    WebSettings webSettings;

    ActionBar actionBar = getSupportActionBar ();
    if (actionBar != null)
    {
      ActionBarHelper.setup (actionBar, true, themeProvider.getActionBarBackground (this, "classic"));
      ActionBarHelper.setTitle (actionBar, R.string.Custompage223831_activity_title);
    }
    
    // Needed before onPause and onResume call CookieSyncManager.getInstance, which fails if no
    // instance exists.
    CookieSyncManager.createInstance (this);

    webView = (WebView)findViewById(R.id.webView1);

    // Attach the chrome and web view clients.
    webView.setWebChromeClient (new Custompage223831ChromeClient (this, (byte) 0));

    if (geolocationEnabled)
    {
      // GeoLocation Permissions
      webView.getSettings().setGeolocationEnabled (true);
    }

    webView.setWebViewClient (new Custompage223831WebViewClient (this, (byte) 0));

    // Adjust webView settings
    webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled (true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically (true);
    webSettings.setLightTouchEnabled (true);


    // HTML5 API flags
    webSettings.setDatabaseEnabled (true);
    // For package com.free.top.messengers this is "/data/data/com.free.top.messengers/databases/".
    String databasePath = "/data/data/" + this.getPackageName () + "/databases/";
    webSettings.setDatabasePath (databasePath);
    webSettings.setDomStorageEnabled (true);
    // setPluginState is available from API level 8, the first above ECLAIR_MR1; older devices skip
    // it.
    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
    {
      webSettings.setPluginState(WebSettings.PluginState.ON);
    }

    webSettings.setBuiltInZoomControls (zoomEnabled);
    webSettings.setSupportZoom (zoomEnabled);
    webSettings.setLoadWithOverviewMode (zoomEnabled);
    webSettings.setUseWideViewPort (zoomEnabled);

    // Handle file downloads
    webView.setDownloadListener(new Custompage223831DownloadListener (this));

    String navPage = "";

    // Check if a navigation page was requested
    Intent intent = this.getIntent();
    if (intent != null)
    {
      // An absent extra gives null, which the load test below rejects along with the empty string.
      navPage = intent.getStringExtra ("com.free.top.messengers.NAVIGATION_PAGE");
    }

    // Load the first page of the application
    if (pageState == null && (navPage != null) && (!navPage.equals ("")) && isAssetPage (navPage)) 
    {
      String formattedNavPage = "file:///android_asset/" + "Custompage223831" + navPage;
      webView.loadUrl (formattedNavPage);
    }
    else if (pageState != null)
    {
      // Saved state beats a requested page, so a recreated activity gets its old history back
      // instead of a fresh load.
      this.webView.restoreState (pageState);
    }
    else
    {
      // Taken with no saved state and no acceptable page, including one isAssetPage turned down.
      webView.loadUrl (getString (R.string.Custompage223831_webview_content));
    }

    LinearLayout activityLayout = (LinearLayout)findViewById (R.id.contentLayout);
    LifecycleHelper.setupLayout (this, activityLayout, LayoutMode.NONE);
    // Called once the WebView is set up and its first load has been started.
    StartupHelper.init (this);
  }

  @Override
  protected Dialog onCreateDialog (int id)
  {
    Dialog dialog = null;
    switch (id)
    {
      // Id 0 gets the DialogFactory dialog; all other ids go to the framework.
      case 0  : dialog = DialogFactory.createDialog (this); break;
      default : dialog = super.onCreateDialog (id); break;
    }
    return dialog;
  }

  @Override
  public boolean onCreateOptionsMenu (Menu menu)
  {
    MenuInflater inflater = this.getSupportMenuInflater ();
    inflater.inflate (R.menu.webview_options_menu,  menu);
    inflater.inflate (R.menu.default_options_menu,  menu);
    // Remembered so showRefreshProgress and hideRefreshProgress can change this item later.
    refreshItem = menu.findItem(R.id.refresh);

    if (loading)
    {
      // Show the refresh progress indicator if a load is under way
      showRefreshProgress ();
    }

    return super.onCreateOptionsMenu (menu);
  }    

  @Override
  protected void onDestroy ()
  {
    LifecycleHelper.onDestroy (this);

    super.onDestroy ();
  }

  @Override
  public boolean onKeyDown (int keyCode, KeyEvent event) 
  {
    boolean processed = false;
    
    // Check if the key event was the BACK key and if there's history
    if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) 
    {
        // true consumes BACK, so the activity stays while the WebView history has earlier pages.
        this.webView.goBack ();
        
        processed = true;
    }
    else
    {
      // If it wasn't the BACK key or there's no web page history, bubble up to the default
      // system behavior (probably exit the activity)
      processed = super.onKeyDown(keyCode, event);
    }
    
    return processed;
  }

  @Override
  public boolean onOptionsItemSelected (MenuItem item) 
  {
    boolean processed = true ;

    switch (item.getItemId ())
    {
      case R.id.refresh :
        if (this.webView != null) 
        {
          // Refresh stays handled, with processed true, even when webView is null.
          this.webView.reload ();
        }
        break;
      default           : 
        // Other items go to ActionBarHelper first; the framework is asked only if it returns
        // false, and then decides the result.
        if (!ActionBarHelper.handleMenuItem (this, item))
        {
          processed = super.onOptionsItemSelected(item); 
        }
        break;
    }
    return processed;
  }

  @Override
  protected void onPause ()
  {
    // LifecycleHelper is called before super.onPause, after which the WebView pauses by reflection
    // and cookie syncing stops.
    LifecycleHelper.onPause (this);

    super.onPause ();

    invokeWebViewMethod ("onPause");

    CookieSyncManager.getInstance ().stopSync();
  }

  @Override
  protected void onPrepareDialog (int id, Dialog dialog)
  {
    super.onPrepareDialog (id, dialog);
  }
  
  @Override
  protected void onResume ()
  {
    super.onResume ();

    // Close to the reverse of onPause: the WebView resumes and cookie sync restarts, and
    // LifecycleHelper is called last.
    invokeWebViewMethod ("onResume");

    CookieSyncManager.getInstance ().startSync();

    LifecycleHelper.onResume (this);
  }

  @Override
  protected void onSaveInstanceState (Bundle outState)
  {
     super.onSaveInstanceState(outState);
     // Adds the WebView back/forward list to the bundle onCreate later receives as pageState,
     // which makes it call restoreState.
     this.webView.saveState (outState);
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();

    LifecycleHelper.onStart (this);

    // Reapplied on each start, so the navigation selection is restored whenever the activity
    // returns.
    ActionBarHelper.selectNavigationItem (this.getSupportActionBar (), navigationIndex);
  }

  @Override
  protected void onStop()
  {
    super.onStop();

    // Here super.onStop precedes LifecycleHelper, opposite to onPause and onDestroy.
    LifecycleHelper.onStop (this);
  }

}
