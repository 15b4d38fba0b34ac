/*
 * Searches for DarenModel entries by the typed text when the keyboard's search action fires, and
 * lists the matches with avatar, name, level and a favorite icon. Tapping the icon either removes
 * a favorite after a confirmation dialog or adds one directly. Both paths set RESULT_OK so the
 * caller can tell that favorites changed. Emptying the text clears the list and hides the cancel
 * action, and cancel closes the screen.
 */
package com.cyranex.customer.ui.me;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.DarenModel;
import com.cyranex.customer.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchDarenActivity extends SimpleActivity {

    @Bind(R.id.actionbar_title_bg)
    View mActionbarTitleBg;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;

    @Override
    protected void initView() {
        initStatusBar();

        // The adapter starts with no data and is filled only by setNewData from a search result.
        mAdapter = new MyAdapter(R.layout.item_search_daren, null);
        mAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setLayoutManager(new LinearLayoutManager(null));

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field, by typing or through iv_clear, drops the old results so the
                // list never shows matches for text that is gone. The cancel text is visible only
                // while there is input.
                if (editable.length() == 0) {
                    mAdapter.setNewData(null);
                    mTvCancel.setVisibility(View.GONE);
                } else {
                    mTvCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtSearch.requestFocus();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a request. Returning true marks that action as
                // handled; false leaves any other action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoading();
                    addSubscribe(NetworkRequest.searchDaren("" + mEtSearch.getText())
                            .subscribeWith(new DarenObserver<ArrayList<DarenModel>>() {
                                @Override
                                public void onSuccess(ArrayList<DarenModel> bean, String message) {
                                    dismissLoading();
                                    // The list is replaced even when the result is null or empty,
                                    // so old matches are gone before the notice appears.
                                    mAdapter.setNewData(bean);
                                    if (bean == null || bean.isEmpty()) {
                                        showMessage("无此达人");
                                    }
                                }

                                @Override
                                public void _onError(int status, String message) {
                                    // Only the dialog is closed; the previous list stays as it
                                    // was.
                                    dismissLoading();
                                }
                            })
                    );
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_daren;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text also triggers afterTextChanged, which clears the list and
                // hides the cancel text; the direct setNewData(null) repeats that clear.
                mEtSearch.setText("");
                mAdapter.setNewData(null);
                break;
            case R.id.tv_cancel:
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                hideInputKeyBoard();
                finish();
                break;
        }
    }

    public static Intent buildIntent(Context context, String name) {
        Intent intent = new Intent(context, SearchDarenActivity.class);
        intent.putExtra("name", name);
        return intent;
    }

    /**
     * Shared by initView, the text watcher, the clear action and the search callback. It is
     * assigned in initView before any of those listeners are attached.
     */
    private MyAdapter mAdapter;

    private class MyAdapter extends BaseQuickAdapter<DarenModel, BaseViewHolder> {


        public MyAdapter(int layoutResId, @Nullable List<DarenModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DarenModel item) {
            GlideUtil.loadImage(helper.getView(R.id.iv_avatar), item.getAvatar());
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_level, item.getLevel())
                    .setImageResource(R.id.iv_favorite, item.isFavorite() ? R.drawable.favorite : R.drawable.unfavorite)
                    .setOnClickListener(R.id.iv_favorite, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The item's own favorite flag picks the branch. Favorited items go
                            // through the confirmation dialog and deleteDaren; others go straight
                            // to favoriteDaren.
                            if (item.isFavorite()) {
                                new CommonDialog(SearchDarenActivity.this, "取消后将不能在下单时“指定达人”！", "确认要取消收藏达人吗？", new CommonDialog.OnClickListener() {
                                    @Override
                                    public void onClickConfirm() {
                                        showLoading();
                                        addSubscribe(NetworkRequest.deleteDaren(item.getId())
                                                .subscribeWith(new DarenObserver<String>() {
                                                    @Override
                                                    public void onSuccess(String bean, String message) {
                                                        dismissLoading();
                                                        showMessage(message);
                                                        // The local item is flipped to not-favorite and only
                                                        // its row is rebound, so the icon changes without a
                                                        // new search. setResult(RESULT_OK) tells the caller
                                                        // that favorites changed.
                                                        item.setIsFavorite(0);
                                                        SearchDarenActivity.this.setResult(RESULT_OK);
                                                        MyAdapter.this.notifyItemChanged(helper.getLayoutPosition());
                                                    }

                                                    @Override
                                                    public void _onError(int status, String message) {
                                                        dismissLoading();
                                                        showError(message);
                                                    }
                                                }));
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                }).show();
                            } else {
                                // On success, the flag is set to 1 and the screen closes with
                                // RESULT_OK, so this row is not rebound.
                                addSubscribe(NetworkRequest.favoriteDaren(item.getId())
                                        .subscribeWith(new DarenObserver<String>() {
                                            @Override
                                            public void onSuccess(String bean, String message) {
                                                showMessage(message);
                                                item.setIsFavorite(1);
                                                SearchDarenActivity.this.setResult(RESULT_OK);
                                                SearchDarenActivity.this.finish();
                                            }

                                            @Override
                                            public void _onError(int status, String message) {
                                                showError(message);
                                            }
                                        }));
                            }
                        }
                    });
        }
    }
}
