/*
 * Checks that bindBuilder accepts an event, a request and a show builder and stores the same
 * header instance in each. Any other builder must make it throw IllegalArgumentException.
 */
package com.appbrain.ui;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.appbrain.e.AdEvent;
import com.appbrain.e.AdEventBuilder;
import com.appbrain.e.AdHeader;
import com.appbrain.proto.AdRequestBuilder;
import com.appbrain.proto.AdShowBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuilderDispatchViewTest {
  final Application context = RuntimeEnvironment.getApplication();
  /**
   * assertSame compares identity, so bindBuilder must store this exact header rather than a copy.
   */
  final AdHeader header = AdHeader.newBuilder(AdHeader.getDefaultInstance()).buildPartial();

  @Test
  public void bindBuilderSetsTheHeaderOnEachKnownBuilder() {
    BuilderDispatchView view = new BuilderDispatchView(context);
    AdEventBuilder event = AdEvent.newBuilder();
    Request request = new Request();
    Show show = new Show();
    view.bindBuilder(event, header);
    view.bindBuilder(request, header);
    view.bindBuilder(show, header);
    assertSame(header, event.buildPartial().getHeader());
    assertSame(header, request.header());
    assertSame(header, show.header());
  }

  @Test(expected = IllegalArgumentException.class)
  public void bindBuilderRejectsAnyOtherBuilder() {
    // A header builder is none of the three accepted kinds, so it must be refused.
    new BuilderDispatchView(context).bindBuilder(header.toBuilder(), header);
  }

  /**
   * These small subclasses let the test create request and show builders directly. header()
   * exposes the inherited header field that bindBuilder fills.
   */
  static final class Request extends AdRequestBuilder {
    AdHeader header() { return header; }
    @Override public com.appbrain.b.GeneratedMessageLite.Builder clone() { return this; }
    @Override public com.appbrain.b.MessageLite build() { return null; }
    @Override public boolean isInitialized() { return true; }
  }

  static final class Show extends AdShowBuilder {
    AdHeader header() { return header; }
    @Override public com.appbrain.b.GeneratedMessageLite.Builder clone() { return this; }
    @Override public com.appbrain.b.MessageLite build() { return null; }
    @Override public boolean isInitialized() { return true; }
  }
}
