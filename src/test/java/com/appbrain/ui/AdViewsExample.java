/*
 * main runs the nested Render test through JUnitCore, prints each failure's stack trace, and exits
 * with 1 on any failure and 0 otherwise. Render runs under Robolectric with native graphics on a
 * 360dp-wide xhdpi screen. It builds three row views and one app tile from fixed sample data.
 * save() lays each view out, writes it as a PNG and prints its view tree.
 */
package com.appbrain.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Builds each factory's view from sample data, prints its view tree and saves it as
// target/ad-views/<Factory>.png.
public final class AdViewsExample {

  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(Render.class);
    for (int i = 0; i < result.getFailures().size(); i++) {
      System.out.println(result.getFailures().get(i).getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /**
   * Native graphics mode makes Canvas drawing produce real pixels, which the saved images need.
   */
  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w360dp-xhdpi")
  public static final class Render {
    static final ColorScheme STYLE = new ColorScheme(1, 0xff202840, Color.WHITE, 0xffe8eef8,
        0xffc8d4ea, 0x30ffffff, 0xff4a90e2, 0xff1c5fb0, 0xff174d8f);

    @Test
    public void render() throws IOException {
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      RowData row = new RowData("Free top messengers: chat, call and share with friends",
          "Install", STYLE, cmn.ViewBase.dpToPx(50));
      RowFactory[] factories = new RowFactory[] { new GradientRowViewFactory(),
          new SerifTextRowViewFactory(), new TextAndButtonsViewFactory() };
      // Every row factory gets the same RowData, so the images differ only by factory.
      for (int i = 0; i < factories.length; i++) {
        save(factories[i], factories[i].createView(activity, row));
      }

      // A 96x96 icon holding a filled circle of radius 44 at its centre, leaving a 4-pixel margin
      // on each side. The tile gets a null click listener because nothing is clicked.
      Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(0xff2bb24c);
      new Canvas(icon).drawCircle(48, 48, 44, paint);
      TileData tile = new TileData(icon, "Top Messenger", "Free calls and chat", STYLE, null);
      AppTileViewFactory tiles = new AppTileViewFactory();
      save(tiles, tiles.createView(activity, tile));
    }

    /**
     * Measures at exactly dpToPx(360) wide and at most dpToPx(50) tall, then lays out at the
     * origin so getWidth() and getHeight() equal the measured size. Bitmap.createBitmap throws
     * IllegalArgumentException if either is zero.
     */
    static void save(Object factory, View view) throws IOException {
      view.measure(View.MeasureSpec.makeMeasureSpec(cmn.ViewBase.dpToPx(360), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(cmn.ViewBase.dpToPx(50), View.MeasureSpec.AT_MOST));
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(bitmap));
      // The name comes from the factory's class, so two factories of one class write the same
      // file. The path is relative to the working directory.
      File file = new File("target/ad-views", factory.getClass().getSimpleName() + ".png");
      file.getParentFile().mkdirs();
      FileOutputStream out = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.close();
      System.out.println(factory.getClass().getSimpleName() + " -> " + file);
      print(view, "  ");
    }

    /**
     * Prints one line per view, depth first, indenting each child two more spaces. A white
     * TextView showing "Install" at 10,20 sized 300x40 prints TextView [10,20 300x40] "Install"
     * #ffffffff, since %08x writes the negative colour int as eight hex digits.
     */
    static void print(View view, String indent) {
      String line = indent + view.getClass().getSimpleName() + " [" + view.getLeft() + "," + view.getTop()
          + " " + view.getWidth() + "x" + view.getHeight() + "]";
      if (view.getBackground() != null) {
        line += " background=" + view.getBackground().getClass().getSimpleName();
      }
      if (view instanceof TextView) {
        line += String.format(" \"%s\" #%08x", ((TextView) view).getText(), ((TextView) view).getCurrentTextColor());
      }
      System.out.println(line);
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
      }
    }
  }
}
