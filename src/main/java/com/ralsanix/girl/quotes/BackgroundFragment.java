/*
 * The Backgrounds tab of the image editor. Both buttons call startActivityForResult on the host
 * activity and take their request codes from fields of EditImageActivity. Because of that cast,
 * the fragment only works when its host is an EditImageActivity.
 */
package com.ralsanix.girl.quotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralsanix.girl.quotes.Activity.EditImageActivity;

/**
 * The "Backgrounds" tab: picks a gallery image or a template. Both are started from the activity,
 * so the results reach EditImageActivity.onActivityResult.
 */
public class BackgroundFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_background, container, false);
        itemView.findViewById(R.id.btnGallery).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            getActivity().startActivityForResult(intent, ((EditImageActivity) getActivity()).requestModeGallery);
        });
        itemView.findViewById(R.id.btnTemplates).setOnClickListener(v ->
                getActivity().startActivityForResult(new Intent(getActivity(), TemplateActivity.class),
                        ((EditImageActivity) getActivity()).requestModeTemplate));
        return itemView;
    }
}
