/*
 * Checks the views each ad factory builds. The row factories must show the row's title and action
 * texts in the scheme's colours over the expected background. The tile must show its icon and
 * texts and carry the given click listener. An action click must slide a copy of the button over
 * the original, relabel it, and later detach it.
 */
package com.appbrain.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
  /**
   * Each colour slot gets its own marker value so an assertion can tell which slot a view took. In
   * these checks, 11 colours the title and the tile subtitle, 22 the action text, 33 and 44 the
   * gradient ends, and 55 the arc shape's paint.
   */
  static final ColorScheme STYLE = new ColorScheme(1, 0xff000011, 0xff000022, 0xff000033,
      0xff000044, 0xff000055, 0xff000066, 0xff000077, 0xff000088);
  static final RowData ROW = new RowData("Chat with everyone", "Install", STYLE, 100);

  /**
   * JUnit makes a new instance for each test, so every test starts with a fresh activity.
   */
  final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void gradientRowShowsItsData() {
    GradientDrawable background = (GradientDrawable) checkRow(new GradientRowViewFactory()).getBackground();
    assertArrayEquals(new int[] { 0xff000033, 0xff000044 }, background.getColors());
  }

  @Test
  public void serifTextRowShowsItsData() {
    GradientDrawable background = (GradientDrawable) checkRow(new SerifTextRowViewFactory()).getBackground();
    assertArrayEquals(new int[] { 0xff000033, 0xff000044 }, background.getColors());
  }

  @Test
  public void textAndButtonsRowShowsItsData() {
    // This factory's background is an ArcPathShape rather than a gradient, so the check reads the
    // shape's paint colour.
    ArcPathShape background = (ArcPathShape) checkRow(new TextAndButtonsViewFactory()).getBackground();
    assertEquals(0xff000055, background.paint.getColor());
  }

  @Test
  public void appTileShowsItsDataAndTakesItsClickListener() {
    Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    View.OnClickListener click = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    };
    AppTileViewFactory factory = new AppTileViewFactory();
    ViewGroup tile = (ViewGroup) factory.createView(activity,
        new TileData(icon, "Messenger", "Free calls", STYLE, click));

    // The tile's first child holds the icon as its own first child; the second child carries the
    // click listener.
    ViewGroup content = (ViewGroup) tile.getChildAt(0);
    assertSame(icon, ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap());
    assertArrayEquals(new int[] { 0xff000033, 0xff000044 },
        ((GradientDrawable) tile.getBackground()).getColors());
    List<TextView> texts = texts(tile);
    assertEquals("Messenger", texts.get(0).getText().toString());
    assertEquals("Free calls", texts.get(1).getText().toString());
    assertEquals(0xff000011, texts.get(1).getCurrentTextColor());
    assertEquals(ViewUtils.BUTTON_LABELS[1], texts.get(2).getText().toString());
    assertSame(click, shadowOf(tile.getChildAt(1)).getOnClickListener());
    // nextIndex is drawn 100 times, and each result must be a valid BUTTON_LABELS index.
    for (int i = 0; i < 100; i++) {
      int index = factory.nextIndex();
      assertTrue(index >= 0 && index < ViewUtils.BUTTON_LABELS.length);
    }
  }

  @Test
  @Config(qualifiers = "de")
  public void actionClickSlidesMovingButtonOverItWithLoadingText() {
    ViewGroup container = (ViewGroup) new GradientRowViewFactory().createView(activity, ROW);
    // Attaching the container and idling the main looper runs layout, so the positions compared
    // below are real rather than zero.
    activity.setContentView(container);
    shadowOf(Looper.getMainLooper()).idle();
    Button action = (Button) texts(container).get(1);
    // The moving button belongs to the listener and is not attached yet, so the test can follow it
    // through the click.
    Button moving = ((ExpandingButtonClickListener) shadowOf(action).getOnClickListener()).movingButton;

    action.performClick();
    // Right after the click, the copy is in the container with the action's label. 300 ms later
    // the loading text has replaced that label.
    assertSame(container, moving.getParent());
    assertEquals("Install", moving.getText().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertEquals("Wird geladen...", moving.getText().toString());
    assertEquals(action.getLeft(), moving.getLeft());
    assertEquals(action.getWidth(), moving.getWidth());
    // The copy sits directly in the container, while the action sits inside one of the container's
    // children. So the copy's top is the action's top plus that child's top.
    assertEquals(action.getTop() + ((View) action.getParent()).getTop(), moving.getTop());

    // After 11 more seconds the copy must be detached, with its label back to the action text.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    assertNull(moving.getParent());
    assertEquals("Install", moving.getText().toString());
  }

  // Checks the row's texts and colors and the action button's listener; returns the row.
  View checkRow(RowFactory factory) {
    ViewGroup container = (ViewGroup) factory.createView(activity, ROW);
    List<TextView> texts = texts(container);
    assertEquals("Chat with everyone", texts.get(0).getText().toString());
    assertEquals(0xff000011, texts.get(0).getCurrentTextColor());
    Button action = (Button) texts.get(1);
    assertEquals("Install", action.getText().toString());
    assertEquals(0xff000022, action.getCurrentTextColor());
    Button moving = ((ExpandingButtonClickListener) shadowOf(action).getOnClickListener()).movingButton;
    assertEquals("Install", moving.getText().toString());
    assertNull(moving.getParent());
    return container.getChildAt(0);
  }

  /**
   * Collects TextViews depth first in child order, without looking inside a TextView. Buttons
   * count, since Button extends TextView.
   */
  static List<TextView> texts(View view) {
    List<TextView> found = new ArrayList<TextView>();
    if (view instanceof TextView) {
      found.add((TextView) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        found.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return found;
  }
}
