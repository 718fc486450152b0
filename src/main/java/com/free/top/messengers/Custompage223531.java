/*
 * Shows a single page in an embedded WebView inside an action-bar activity. onCreate configures
 * the WebView and picks what to show: restored history, an asset page named by an intent extra, or
 * a default URL from a string resource. Nested chrome and view clients keep the title, subtitle
 * and refresh spinner in step with loading, and a download listener passes download links to other
 * apps. The spinner lives in the refresh menu item, so it can only appear once the options menu
 * exists.
 */
package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage223531 extends SherlockActivity 
{
	private static ThemeProvider themeProvider = new ThemeProvider();	
	/**
	 * A value of -1 means unset: onCreate asks ActionBarHelper for an index only while the field
	 * is still -1, and onStart reselects whatever index it holds on every start.
	 */
	int navigationIndex = -1;
	private int savedIndex = -1;
	boolean titleVisible = true;
	boolean loadingIndicator = false;
	boolean geolocationEnabled = false;
	private boolean zoomControlsEnabled = true;
	
	private class PageChromeClient223531 extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int progress) 
		{
			// Progress runs from 0 to 100, so only a load in flight shows the spinner: 30 shows
			// it, while 0 or 100 hides it.
			if(progress > 0 && progress < 100)
			{
				showRefreshProgress();	
			}
			else
			{
				hideRefreshProgress();
			}
	    }
	}
	
	private class PageViewClient223531 extends WebViewClient 
	{
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) 
	    {	    	
	    	// The two prefixes are matched with startsWith, so the same document with a query
	    	// string still matches and opens outside this WebView.
	    	if (url.startsWith("http://www.files.example/document.pdf") || url.startsWith("http://www.files.example/document.doc")) 
	    	{ 
	    		Intent intent = new Intent(Intent.ACTION_VIEW);
            	
	    		intent.setData(Uri.parse("http://docs.google.com/viewer?embedded=true&url=" + url));
		    	startActivity(intent);	    		
		    	return true;
		    }
	    	else
	    	{    		
	    		// Every other link loads in this same WebView, and returning true tells the
	    		// WebView the navigation has already been handled here.
	    		view.loadUrl(url);
	    	}
	        return true;
	    }
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) 
	    {
	    	if(loadingIndicator)
			{
	    		showRefreshProgress();	    		
			}
	    	// While a page loads, the title shows the class name and the subtitle the URL;
	    	// onPageFinished then replaces the title with the document's own.
	    	if(titleVisible)
	    	{
	    		Custompage223531.this.setTitle("Custompage223531");
	    		getSupportActionBar().setSubtitle(url);
	    	}
	    }
	    @Override
	    public void onPageFinished(WebView view, String url) 
	    {
	    	String title = view.getTitle();
	    	if(titleVisible)
	    	{
	    		Custompage223531.this.setTitle(title);
	    	}
	    	if(loadingIndicator)
			{
				hideRefreshProgress();
			}
	    }
	    @Override  	
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
	    {
	    	if(loadingIndicator)
			{
	    		hideRefreshProgress();
			}
	    	// Dialog id 0 is built by onCreateDialog through DialogFactory.
	    	showDialog(0);
			if(titleVisible)
	    	{
	    		Custompage223531.this.setTitle("Error");	
	    	}	    	
	    	view.loadData("<div align='center'>This page cannot be accessed.</div>", "text/html", null);	    	
        }  
	}
	private class PageDownloadListener223531 implements DownloadListener 
	{
		@Override
		public void onDownloadStart(String url, String userAgent,
		String contentDisposition, String mimetype,
		long contentLength) 
		{
			Intent i = new Intent(Intent.ACTION_VIEW,
			Uri.parse(url));
			startActivity(i);
		}
	}
	/**
	 * Calls a public no-argument WebView method by name through reflection, so the call still runs
	 * where the method does not exist; a null webView, a missing method, an access error or an
	 * exception thrown inside the call all leave it doing nothing.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		try 
		{
			if(webView != null)
			{
				Method method = WebView.class.getMethod(methodName); 			
				method.invoke(webView);
			}
		} 
		catch (NoSuchMethodException exception) 
		{
			//Not available on this API
		} 
		catch (IllegalAccessException exception)
		{
			//Ignored
		}
		catch (InvocationTargetException exception)
		{
			//Ignored
		}		
	}
	private static boolean hasParentSegment(String url)
	{
		String path = Uri.parse(url).getPath();
		if(path == null)
		{
			return true;
		}
		for(String segment : path.split("[/\\\\]"))
		{
			if(segment.equals(".."))
			{
				return true;
			}
		}
		return false;
	}
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, so the spinner methods below do nothing before then.
	 */
	private MenuItem refreshItem;
	protected final void showRefreshProgress()
	{
		if(refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	protected final void hideRefreshProgress()
	{
		if(refreshItem != null)
		{
			refreshItem.setActionView(null);
		}
	}
	@Override    
    public void onBackPressed() 
    {
		// The helper is told first, because the default back handling in super finishes the
		// activity.
		LifecycleHelper.onBackPressed(this);
        super.onBackPressed();                
    }
	
	@Override 
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);   
		setContentView(R.layout.custompage223531);
		
		if(navigationIndex == -1)
		{
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{			
			ActionBarHelper.setup(actionBar, false, Custompage223531.themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
		}	
		
		// Must run before onPause and onResume call CookieSyncManager.getInstance(), which needs
		// an instance created first.
		CookieSyncManager.createInstance(this);
		webView = (WebView) this.findViewById(R.id.webView1);		
		webView.setWebChromeClient(new PageChromeClient223531());
		if(geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageViewClient223531());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
    	
    	// For a package name p this gives /data/data/p/databases/.
    	String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) 
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
		webView.getSettings().setSupportZoom(zoomControlsEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
		webView.getSettings().setUseWideViewPort(zoomControlsEnabled);		
		
		webView.setDownloadListener(new PageDownloadListener223531());
		
 		String navigationPage = "";
		Intent intent = getIntent();
		if(intent != null)
		{
			navigationPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		// Saved state takes priority over the intent extra; with no saved state, a missing or
		// empty extra loads the default URL from the string resource.
		if(savedInstanceState != null || navigationPage == null || navigationPage.equals(""))
		{
			if (savedInstanceState != null)
			{
				webView.restoreState(savedInstanceState);
			}
			else
			{					
				webView.loadUrl(getString(R.string.Custompage223531_webview_content));
			}
		}
		else
		{
			String url = "file:///android_asset/Custompage223531" + navigationPage;
			// A page path containing a ".." segment falls back to the default URL.
			if(hasParentSegment(url))
			{
				webView.loadUrl(getString(R.string.Custompage223531_webview_content));
			}
			else
			{
				webView.loadUrl(url);
			}
		}	    
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		        
		LifecycleHelper.setupLayout(this, layout, LayoutMode.NONE);
		
		StartupHelper.init(this);	
	} 
	@Override
	protected Dialog onCreateDialog(int id) 
	{
	    Dialog dialog;
	    switch(id) //dialog id
	    {                  
	        case 0:
	        {
	        	dialog = DialogFactory.createDialog(this);
	            break;
	        }
	        default:
	        {
	        	dialog = super.onCreateDialog(id);
	            break;
	        }
	    }            
	    return dialog;
	} 
	//MENU
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = this.getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// Looked up after both menus are inflated into the same menu, so the item may come from
		// either resource.
		refreshItem = menu.findItem(R.id.refresh);
		if(loadingIndicator)
		{
			showRefreshProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected void onDestroy()
	{
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}
	//NAVIGATION
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back first steps through the WebView's history; only when there is no earlier page does
		// the key reach the default activity handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) 
		{
	        webView.goBack();
	        return true;	        
	    }
		else 
		{
			return super.onKeyDown(keyCode, event);
		}	    
	}
	@Override    
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean result = true;
	    switch (item.getItemId()) 
	    {        
	    	case R.id.refresh:
	    	{
	    		if(webView != null)
	    		{
	    			webView.reload();	    			
	    		}	    		
	    		break;
	    	}	    	
	    	default:
	    	{
	            if (!ActionBarHelper.handleMenuItem(this, item))
	            {
	                result = super.onOptionsItemSelected(item);
	            }
	            break;
	        }
	    }
	    return result;
	}
	
	@Override
	protected void onPause()
	{
		// The helper hears about the pause before the base class; onResume instead starts with the
		// base class and tells the helper last.
		LifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
	    super.onPrepareDialog(id, dialog);
	}
	@Override    
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}	
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
	    super.onSaveInstanceState(outState);
	    // Writes the WebView's history into the same bundle that onCreate later passes to
	    // restoreState.
	    webView.saveState(outState);
	}
	
	@Override    
	protected void onStart()
	{
		super.onStart();
		LifecycleHelper.onStart(this);			
		ActionBar actionBar = getSupportActionBar();
		// Reapplies the held navigation index each time the activity starts.
		ActionBarHelper.selectNavigationItem(actionBar, navigationIndex);
	}
	@Override    
	protected void onStop()
	{
		super.onStop();
		LifecycleHelper.onStop(this);
	}		
}
