/*
 * Looks up resource ids by name at runtime in the app's own package and resolves string resources
 * to plain or HTML-styled text.
 */
package com.cyranex.customer.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class ResourceUtil {

    private static final String STRING = "string";
    private static final String DRAWABLE = "drawable";


    private static int getResource(Context context, String resourceName,
                                  String resourceType) {
        int resId = 0;
        // An empty or null name skips the lookup and returns 0; getIdentifier also returns 0 when
        // no resource has that name.
        if (!TextUtils.isEmpty(resourceName)) {
            resId = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
        }
        return resId;
    }

    public static int getStringResource(Context context, String resourceName) {
        return getResource(context, resourceName, STRING);
    }

    public static int getDrawableResource(Context context, String resourceName) {
        return getResource(context, resourceName, DRAWABLE);
    }

    public static String getLocalStringResource(Context context, String resourceName) {
        // A name that resolves to 0 makes getString throw Resources.NotFoundException, so the name
        // must exist as a string resource.
        return context.getString(getStringResource(context, resourceName));
    }

    public static Spanned getLocalHtmlStringResource(Context context, String resourceName) {
        return Html.fromHtml(context.getString(getStringResource(context, resourceName)));
    }
}
