package com.ralsanix.girl.quotes;

/**
 * Holds the callback through which the text editor hands back the edited text.
 */
public class TextEditorFragment {

    public interface TextFragmentListener {
        /**
         * Receives the text as typed, which may be empty.
         */
        void onText(String text);
    }
}
