/*
 * Receives taps from QuoteBackgroundAdapter shown in a three-column grid. A tap ends the activity
 * with RESULT_OK, so the caller gets the choice through its activity result.
 */
package com.ralsanix.girl.quotes;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the bundled backgrounds in a grid and returns the tapped drawable id as "SampleBackground".
 */
public class TemplateActivity extends AppCompatActivity implements QuoteBackgroundAdapter.BackgroundListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        RecyclerView rcvTemplates = findViewById(R.id.rcvTemplates);
        rcvTemplates.setLayoutManager(new GridLayoutManager(this, 3));
        rcvTemplates.setAdapter(new QuoteBackgroundAdapter(this));
    }

    @Override
    public void onBackgroundSelected(int position) {
        // The position indexes background_images, so the adapter's order must match that array; a
        // slot without a resource yields 0. The TypedArray is recycled after the read because it
        // is pooled storage.
        TypedArray images = getResources().obtainTypedArray(R.array.background_images);
        Intent intent = new Intent();
        intent.putExtra("SampleBackground", images.getResourceId(position, 0));
        images.recycle();
        setResult(RESULT_OK, intent);
        finish();
    }
}
