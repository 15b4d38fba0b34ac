/*
 * DialogFragment whose only content is a default ProgressBar spinner built in code, so no layout
 * file is needed.
 */
package com.cyranex.customer.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Loading spinner shown over a screen while a request runs.
 */
public class LoadingDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
