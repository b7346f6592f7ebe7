/*
 * Wires three views of a QuoteListActivity by looking each one up by id under a root view and
 * storing it in the activity's fields. The one-argument constructor uses the window's decor view
 * as that root. unbind clears the stored target before nulling the fields, so a second call finds
 * no target and throws.
 */
package com.ralsanix.girl.quotes.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanix.girl.quotes.R;

public class QuoteListActivity_ViewBinding implements Unbinder {
    private QuoteListActivity target;

    public QuoteListActivity_ViewBinding(QuoteListActivity quoteListActivity) {
        this(quoteListActivity, quoteListActivity.getWindow().getDecorView());
    }

    public QuoteListActivity_ViewBinding(QuoteListActivity quoteListActivity, View view) {
        this.target = quoteListActivity;
        // Each lookup fails at bind time if the id is missing from the root view; the quoted
        // string names the field in that error.
        quoteListActivity.rcvQuoteList = Utils.findRequiredViewAsType(view, R.id.rcvQuoteList, "field 'rcvQuoteList'", RecyclerView.class);
        quoteListActivity.tvCategory = Utils.findRequiredViewAsType(view, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        quoteListActivity.tvNofav = Utils.findRequiredViewAsType(view, R.id.tvNofav, "field 'tvNofav'", TextView.class);
    }

    @Override
    public void unbind() {
        QuoteListActivity quoteListActivity = this.target;
        if (quoteListActivity != null) {
            this.target = null;
            quoteListActivity.rcvQuoteList = null;
            quoteListActivity.tvCategory = null;
            quoteListActivity.tvNofav = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
