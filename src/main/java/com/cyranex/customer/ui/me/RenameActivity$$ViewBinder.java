/*
 * Binds the name input of RenameActivity to its mEtName field on bind and clears that field on
 * unbind; the view must exist in the layout.
 */
package com.cyranex.customer.ui.me;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class RenameActivity$$ViewBinder<T extends RenameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
  }

  @Override
  public void unbind(T target) {
    target.mEtName = null;
  }
}
