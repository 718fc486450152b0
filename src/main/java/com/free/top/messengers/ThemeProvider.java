package com.free.top.messengers;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Resolves a theme name to the action bar's background, kept in resources as the colour "actionbar_<name>".
public class ThemeProvider {
	public Drawable getActionBarBackground(Context context, String name) {
		int id = context.getResources().getIdentifier("actionbar_" + name, "color", context.getPackageName());
		// getIdentifier returns 0 when no such colour exists, so an unknown name gives null.
		return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
	}
}
