/*
 * Shows one help answer, with the question text as the title and the answer rendered from HTML
 * into styled text. Both come from intent extras that buildIntent stores under the keys initView
 * reads, so callers should start this screen through buildIntent.
 */
package com.cyranex.customer.ui.me;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.Bind;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;

public class HelpDescriptionActivity extends SimpleActivity {


    @Bind( R.id.tv_help_title )
    TextView mTvHelpTitle;
    @Bind( R.id.tv_description )
    TextView mTvDescription;

    @Override
    protected int getLayout() {
        return R.layout.activity_help_description;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        String title = getIntent().getStringExtra("title");
        String description = getIntent().getStringExtra("description");
        mTvHelpTitle.setText(title);
        // Html.fromHtml turns tags in the answer into spans, so markup such as bold text shows
        // styled rather than as raw tags.
        Spanned spanned = Html.fromHtml(description);
        mTvDescription.setText(spanned);
    }


    public static Intent buildIntent( Context context, String title, String description ) {
        Intent intent = new Intent( context, HelpDescriptionActivity.class );
        intent.putExtra( "description", description );
        intent.putExtra( "title", title );
        return intent;
    }
}
