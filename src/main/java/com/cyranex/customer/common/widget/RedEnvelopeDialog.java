/*
 * Takes the raw value and limit strings in its constructor and formats them with UIHelper only
 * when the view is built; the confirm button dismisses the dialog.
 */
package com.cyranex.customer.common.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.utils.UIHelper;

/**
 * Shows an opened red envelope: its value and the order amount it needs.
 */
public class RedEnvelopeDialog extends DialogFragment {
    /**
     * Kept as given; UIHelper.getCouponValue formats it for display.
     */
    private final String mVal;
    private final String mLimit;

    public RedEnvelopeDialog(String val, String limit) {
        mVal = val;
        mLimit = limit;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_envelope, container, false);
        ((TextView) view.findViewById(R.id.tv_value)).setText(UIHelper.getCouponValue(mVal));
        ((TextView) view.findViewById(R.id.tv_limit)).setText(UIHelper.getCouponLimit(mLimit));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
