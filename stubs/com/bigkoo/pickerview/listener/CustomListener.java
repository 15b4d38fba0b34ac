// Stand-in for Android-PickerView's CustomListener (not served by any registry): called once with
// the caller's inflated picker layout so the caller can wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
