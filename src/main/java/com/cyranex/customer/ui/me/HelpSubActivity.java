/*
 * Lists the questions of one help section that arrives as JSON text, and opens each answer on tap.
 * The JSON is expected to be an object with a "title" string and an "item" array whose entries
 * carry "question" and "answer" strings, which is the shape HelpCenterActivity passes for each
 * element. Each question becomes a row in the container, and a tap hands the question and its
 * answer to HelpDescriptionActivity.
 */
package com.cyranex.customer.ui.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class HelpSubActivity extends SimpleActivity {


    @Bind( R.id.ll_content )
    LinearLayout mLlContent;
    @Bind( R.id.title )
    TextView mTvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_help_sub;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // A missing or non-object "json" extra makes the parse or the cast throw, so this screen
        // needs the extra that buildIntent sets.
        String json = getIntent().getStringExtra("json");
        JsonParser jp = new JsonParser();
        JsonObject object = jp.parse(json).getAsJsonObject();
        String title = object.get("title").getAsString();
        mTvTitle.setText(title);
        JsonArray items = object.get("item").getAsJsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            String question = item.get("question").getAsString();
            View view = LayoutInflater.from(this).inflate(R.layout.item_help, mLlContent, false);
            TextView tvTitle = view.findViewById(R.id.tv_description);
            tvTitle.setText(question);
            mLlContent.addView(view);
            // The answer is read only when the row is tapped, as its string value like the question.
            view.setOnClickListener(( View v ) -> startActivity(HelpDescriptionActivity.buildIntent(HelpSubActivity.this, question, item.get("answer").getAsString())));
        }
    }

    /**
     * Stores the section text under the "json" key that initView reads.
     */
    public static Intent buildIntent( Context context, String json ) {
        Intent intent = new Intent( context, HelpSubActivity.class );
        intent.putExtra( "json", json );
        return intent;
    }
}
