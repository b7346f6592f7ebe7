/*
 * Shows the picture at the incoming intent's data Uri. The share button opens a chooser for an
 * image/png send of that same Uri.
 */
package com.ralsanix.girl.quotes;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the saved picture (the intent's data Uri) and shares it with a read grant.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Uri uri = getIntent().getData();
        ImageView ivShareImage = findViewById(R.id.ivShareImage);
        ivShareImage.setImageURI(uri);
        findViewById(R.id.btnShare).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant flag covers Uris in the intent's data and ClipData, not in extras, so
            // the Uri is also placed in the ClipData for the receiving app to be able to open it.
            share.setClipData(ClipData.newRawUri("", uri));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share picture"));
        });
    }
}
