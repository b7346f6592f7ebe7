package com.ralsanix.girl.quotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Asks whether to leave the editor: Discard finishes the activity that opened it, Cancel closes
 * the dialog.
 */
public class DiscardDialog extends Dialog {
    private final Context context;

    public DiscardDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_discard);
        findViewById(R.id.btnDiscard).setOnClickListener(v -> {
            // The dialog is dismissed first so its window is not left on an activity that is
            // finishing. The context must be an Activity, or the cast fails.
            dismiss();
            ((Activity) context).finish();
        });
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
    }
}
