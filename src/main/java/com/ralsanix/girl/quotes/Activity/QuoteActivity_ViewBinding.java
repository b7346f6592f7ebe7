/*
 * Binds seventeen view fields of QuoteActivity to views found by id in its layout and sends clicks
 * on ivEdit and LtAdQuotes to EditClicked and AdQuotesClicked. Both constructors end in the
 * two-argument one, which fills the fields and attaches the two listeners. unbind clears every
 * field, detaches both listeners and throws if it is called a second time.
 */
package com.ralsanix.girl.quotes.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanix.girl.quotes.CustomViewPager;
import com.ralsanix.girl.quotes.R;

public class QuoteActivity_ViewBinding implements Unbinder {
  private QuoteActivity target;

  /**
   * Holds the ivEdit view so unbind can detach its click listener after the field itself is
   * nulled.
   */
  private View view7f0a019d;

  /**
   * Holds the LtAdQuotes view for the same reason.
   */
  private View view7f0a000b;

  @UiThread
  public QuoteActivity_ViewBinding(QuoteActivity target) {
    // Searches from the decor view, so the views are found only after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteActivity_ViewBinding(final QuoteActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup that misses, or finds a view of another type, throws, and the quoted text
    // names the field in the error. A layout change that renames or retypes one of these ids
    // therefore fails at bind time.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", CustomViewPager.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    // findRequiredView returns a plain View, which takes the listener here and is cast for the
    // field on the next line.
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'EditClicked'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    view7f0a019d = view;
    // Debouncing drops a click that arrives right after another, so a fast double tap runs
    // EditClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.EditClicked();
      }
    });
    target.LtBackground = Utils.findRequiredViewAsType(source, R.id.LtBackground, "field 'LtBackground'", RelativeLayout.class);
    target.rcvBackgrounds = Utils.findRequiredViewAsType(source, R.id.rcvBackgrounds, "field 'rcvBackgrounds'", RecyclerView.class);
    target.LtBottom = Utils.findRequiredViewAsType(source, R.id.LtBottom, "field 'LtBottom'", RelativeLayout.class);
    target.ivCorrect = Utils.findRequiredViewAsType(source, R.id.ivCorrect, "field 'ivCorrect'", ImageView.class);
    target.LtEditSave = Utils.findRequiredViewAsType(source, R.id.LtEditSave, "field 'LtEditSave'", LinearLayout.class);
    target.LtEditDownload = Utils.findRequiredViewAsType(source, R.id.LtEditDownload, "field 'LtEditDownload'", LinearLayout.class);
    target.LtEditShare = Utils.findRequiredViewAsType(source, R.id.LtEditShare, "field 'LtEditShare'", LinearLayout.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.LtSave = Utils.findRequiredViewAsType(source, R.id.LtSave, "field 'LtSave'", RelativeLayout.class);
    // The field LtAdd is bound to the id LtBannerAd, so the field name and the id differ.
    target.LtAdd = Utils.findRequiredViewAsType(source, R.id.LtBannerAd, "field 'LtAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.LtAdQuotes, "field 'LtAdQuotes' and method 'AdQuotesClicked'");
    target.LtAdQuotes = Utils.castView(view, R.id.LtAdQuotes, "field 'LtAdQuotes'", RelativeLayout.class);
    view7f0a000b = view;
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
    QuoteActivity target = this.target;
    // Clearing target below makes any later unbind throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvCategory = null;
    target.viewPager = null;
    target.ivLike = null;
    target.ivEdit = null;
    target.LtBackground = null;
    target.rcvBackgrounds = null;
    target.LtBottom = null;
    target.ivCorrect = null;
    target.LtEditSave = null;
    target.LtEditDownload = null;
    target.LtEditShare = null;
    target.ivCopy = null;
    target.ivShare = null;
    target.LtSave = null;
    target.LtAdd = null;
    target.LtAdQuotes = null;

    // The listeners are removed through the held views because the matching fields are already
    // null, which also drops the anonymous listeners' references to target.
    view7f0a019d.setOnClickListener(null);
    view7f0a019d = null;
    view7f0a000b.setOnClickListener(null);
    view7f0a000b = null;
  }
}
