/*
 * Callback for a tap on a sample item, given its position, model and image view.
 */
package com.ralsanix.girl.quotes;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralsanix.girl.quotes.Models.Sample;

public interface SampleItemClickListener {
    void onSampleItemClick(int position, Sample sampleViewModel, RoundedImageView v);
}
