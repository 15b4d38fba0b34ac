/*
 * Collects text with a fluent chain: append stages a piece, the setters record styles for it, and
 * the staged piece is written into one shared SpannableStringBuilder only when the next append or
 * create arrives. The pending piece and its styles live in five fields that applyLast clears after
 * each write.
 */
package com.cyranex.customer.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpanUtils {
    /**
     * The single output buffer; create returns this same instance, so appending after create keeps
     * changing text already handed out.
     */
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private CharSequence mText;
    /**
     * Integer rather than int so null can mean no colour, since 0 is itself a valid (transparent)
     * colour value.
     */
    private Integer mForegroundColor;
    private boolean mUnderline;
    private boolean mBold;
    private ClickableSpan mClickSpan;

    public SpanUtils append(CharSequence text) {
        applyLast();
        mText = text;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        return this;
    }

    public SpanUtils setUnderline() {
        mUnderline = true;
        return this;
    }

    public SpanUtils setBold() {
        mBold = true;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        mClickSpan = clickSpan;
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        return mBuilder;
    }

    /**
     * Appends the pending piece (keeping spans it already carries) with its styles.
     */
    private void applyLast() {
        if (mText == null) {
            return;
        }
        // E.g. with "ab" already written and mText "cd", start is 2 and end is 4, so every span
        // covers only the new piece.
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (mForegroundColor != null) {
            mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
        }
        if (mUnderline) {
            mBuilder.setSpan(new UnderlineSpan(), start, end, flag);
        }
        if (mBold) {
            mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
        }
        if (mClickSpan != null) {
            mBuilder.setSpan(mClickSpan, start, end, flag);
        }
        // Resetting every style here keeps one piece's colour, underline, bold or click span from
        // carrying over to the next piece.
        mText = null;
        mForegroundColor = null;
        mUnderline = false;
        mBold = false;
        mClickSpan = null;
    }
}
