// Small working replacement for the flask colour-picker library (not served by any registry): the positive-button listener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Receives the picked colour when the picker dialog's positive button is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
