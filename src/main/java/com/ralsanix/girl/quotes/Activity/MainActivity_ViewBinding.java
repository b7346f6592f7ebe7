/*
 * Binds MainActivity's view fields to views found by id in its layout and sends clicks on the
 * LtAdQuotes view to AdQuotesClicked. The constructor fills the fields and attaches the listener,
 * and unbind reverses both and may run only once.
 */
package com.ralsanix.girl.quotes.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ralsanix.girl.quotes.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the LtAdQuotes view so unbind can detach the listener attached to it.
   */
  private View view7f0a000b;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws when the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.rcvCategory = Utils.findRequiredViewAsType(source, R.id.rcvCategory, "field 'rcvCategory'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.LtAdd = Utils.findRequiredViewAsType(source, R.id.LtBannerAd, "field 'LtAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.LtAdQuotes, "field 'LtAdQuotes' and method 'AdQuotesClicked'");
    target.LtAdQuotes = Utils.castView(view, R.id.LtAdQuotes, "field 'LtAdQuotes'", RelativeLayout.class);
    view7f0a000b = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // calls AdQuotesClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.AdQuotesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCategory = null;
    target.appBarLayout = null;
    target.LtAdd = null;
    target.LtAdQuotes = null;

    view7f0a000b.setOnClickListener(null);
    view7f0a000b = null;
  }
}
