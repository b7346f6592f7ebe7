/*
 * Plain dialog with no title that edits one string. The caller builds it with the starting text,
 * sets a TextFragmentListener, then shows it.
 */
package com.ralsanix.girl.quotes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

/**
 * Edits a text: the field starts with the given text, Done hands the new text to the listener
 * and closes.
 */
public class TextEditorDialog extends Dialog {
    private final String initialText;
    private TextEditorFragment.TextFragmentListener textListener;

    public TextEditorDialog(Context context, String initialText) {
        super(context);
        this.initialText = initialText;
    }

    public void setTextListener(TextEditorFragment.TextFragmentListener textListener) {
        this.textListener = textListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_editor);
        EditText editText = findViewById(R.id.edtTextEditor);
        editText.setText(initialText);
        // Puts the cursor at the end of the text, for example at index 5 for "hello".
        editText.setSelection(initialText.length());
        findViewById(R.id.btnTextDone).setOnClickListener(v -> {
            // The listener must be set before Done is tapped.
            textListener.onText(editText.getText().toString());
            dismiss();
        });
    }
}
