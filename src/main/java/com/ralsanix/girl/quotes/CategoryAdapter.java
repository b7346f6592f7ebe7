/*
 * Shows the category list and opens a category's quote list on tap. The adapter keeps the Context
 * and the list it is given. Each row binds only the name. The ViewHolder is its own click
 * listener: it looks up the category at the moment of the tap and starts QuoteListActivity with
 * the name and id as extras.
 */
package com.ralsanix.girl.quotes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanix.girl.quotes.Activity.QuoteListActivity;
import com.ralsanix.girl.quotes.Modelss.Category;

import java.util.ArrayList;

/**
 * Lists the categories by name. A tap opens QuoteListActivity with the category's name and id.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    Context mContext;
    /**
     * The caller's list is kept by reference, not copied. Any change to it needs a notify call on
     * this adapter before rows reflect it.
     */
    ArrayList<Category> mCategoryList;

    public CategoryAdapter(Context context, ArrayList<Category> categoryList) {
        mContext = context;
        mCategoryList = categoryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_category, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvCategoryName.setText(mCategoryList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time rather than at bind time, so the category
            // still matches the row after items have moved.
            Category category = mCategoryList.get(getAdapterPosition());
            Intent intent = new Intent(mContext, QuoteListActivity.class);
            // The extra keys CategoryName and CategoryID are case-sensitive, and QuoteListActivity
            // must read these exact keys.
            intent.putExtra("CategoryName", category.getName());
            intent.putExtra("CategoryID", category.getId());
            mContext.startActivity(intent);
        }
    }
}
