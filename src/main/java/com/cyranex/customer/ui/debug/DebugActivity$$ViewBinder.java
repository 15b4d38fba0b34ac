/*
 * Puts the debug screen's radio group and URL label into the activity's fields by id. unbind
 * clears both fields so the activity stops holding the views.
 */
package com.cyranex.customer.ui.debug;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class DebugActivity$$ViewBinder<T extends DebugActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_url, "field 'mRgUrl'");
    target.mRgUrl = finder.castView(view, R.id.rg_url, "field 'mRgUrl'");
    view = finder.findRequiredView(source, R.id.tv_url, "field 'mTvUrl'");
    target.mTvUrl = finder.castView(view, R.id.tv_url, "field 'mTvUrl'");
  }

  @Override
  public void unbind(T target) {
    target.mRgUrl = null;
    target.mTvUrl = null;
  }
}
