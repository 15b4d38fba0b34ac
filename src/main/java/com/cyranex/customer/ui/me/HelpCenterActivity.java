/*
 * Builds the help center list from a JSON array stored in the app's assets. initView reads the
 * asset through getJson, parses it as an array and adds one inflated row per element, showing that
 * element's "title". Tapping a row opens HelpSubActivity with the element's full JSON text. The
 * right title-bar text opens the phone dialer with a fixed number.
 */
package com.cyranex.customer.ui.me;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class HelpCenterActivity extends SimpleActivity {


    @Bind( R.id.ll_content )
    LinearLayout mLlContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_help_center;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("帮助中心");
        String json = getJson(this, "help_center.json");
        JsonParser jp = new JsonParser();
        setTitleBarRightTvText("联系客服");
        setTitleBarRightTvVisibility(true);
        setTitleBarRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // ACTION_DIAL only fills in the dialer, so the user must still confirm the call
                // and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "10000000000");
                intent.setData(data);
                startActivity(intent);
            }
        });
        JsonArray ary = jp.parse(json).getAsJsonArray();

        for (int i = 0; i < ary.size(); i++) {
            JsonElement element = ary.get(i);
            JsonObject object = element.getAsJsonObject();
            String title = object.get("title").getAsString();
            // Inflated without attaching so the container's layout params apply, then added once
            // by addView.
            View item = LayoutInflater.from(this).inflate(R.layout.item_help, mLlContent, false);
            TextView tvTitle = item.findViewById(R.id.tv_description);
            tvTitle.setText(title);
            mLlContent.addView(item);
            // Each row's listener captures its own element, so the tapped row sends its own
            // object, serialized back to JSON text.
            item.setOnClickListener(( View view ) -> startActivity(HelpSubActivity.buildIntent(HelpCenterActivity.this, element.toString())));
        }
    }

    /**
     * Returns the asset's lines joined with no separators, which JSON parsing tolerates. On an
     * IOException the trace is printed and whatever was read so far, possibly empty, is returned.
     * The reader is closed in finally whether or not reading failed.
     */
    private static String getJson( Context context, String fileName ) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
