package com.free.top.messengers;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Resolves a theme name to the action bar's background, kept in resources as the colour "actionbar_<name>".
public class ThemeProvider {
	public Drawable getTheme(Context context, String name) {
		int id = context.getResources().getIdentifier("actionbar_" + name, "color", context.getPackageName());
		return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
	}

	public Drawable getStyle(Context context, String name) {
		return getTheme(context, name);
	}

	public Drawable getThemeValue(Context context, String name) {
		return getTheme(context, name);
	}

	public Drawable getSetting(Context context, String name) {
		return getTheme(context, name);
	}

	public Drawable getActionBarBackground(Context context, String name) {
		return getTheme(context, name);
	}

	public Drawable resolve(Context context, String name) {
		return getTheme(context, name);
	}

	public Drawable resolveTheme(Context context, String name) {
		return getTheme(context, name);
	}

	public Drawable lookup(Context context, String name) {
		return getTheme(context, name);
	}
}
