/*
 * Wraps an EditText and an underline view inflated from input_text_view in a RelativeLayout. The
 * constructor reads styleable attributes to choose one of two modes. Password mode masks the text,
 * accepts only letters and digits and caps it at 16. Numeric mode sets a number keyboard and, when
 * a maximum length is given, accepts only digits up to that length. It also sets the hint and
 * recolours the underline on focus changes. The public methods forward listeners to the EditText
 * or read its text.
 */
package com.cyranex.customer.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyranex.customer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DarenInputTextView extends RelativeLayout {

	@Bind(R.id.edit_text)
	EditText mEtInput;
	@Bind(R.id.line)
	View mLine;
	TextView mTvSelectCountry;
	public static final int DEFAULT_COUNT_TIME = 60;
	private int mInputType;
	private int mCountTime;
	private OnClickListener mGetCodeListener;
	private boolean plaintext = false;


	public DarenInputTextView(Context context) {
		this(context, null);
	}

	public DarenInputTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DarenInputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The typed array is recycled at the end of the constructor, so every read from ta has to
		// stay above that call.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DarenInputTextView);
		LayoutInflater.from(context).inflate(R.layout.input_text_view, this);
		// This must follow inflate, since the binder looks for edit_text and line among this
		// view's children; mEtInput and mLine are used just below.
		ButterKnife.bind(this, this);
		String hint = ta.getString(R.styleable.DarenInputTextView_inputTextHint);
		boolean psw = ta.getBoolean(R.styleable.DarenInputTextView_inputIsPassword, false);

		if (psw) {
			mEtInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			InputFilter filter = new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					// matches() tests the whole source, so a paste passes when every character is a
					// letter or digit and is dropped entirely otherwise.
					// Deletions arrive as an empty source, and returning "" still lets them
					// through.
					Pattern pattern = Pattern.compile("[a-zA-Z0-9]+");
					Matcher matcher = pattern.matcher(source.toString());
					if (!matcher.matches()) {
						return "";
					}
					return source;
				}
			};
			// The character filter runs before the length cap, e.g. pasting "ab_c" is dropped
			// whole, while typing past 16 characters is cut off.
			mEtInput.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(16)});
		} else {
			mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			// A missing attribute yields 0, and then no filters are installed at all, leaving only
			// the number input type.
			int maxLength = ta.getInt(R.styleable.DarenInputTextView_inputTextMaxLength, 0);
			if (maxLength != 0) {
				InputFilter filter = new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
						// This uses the same whole-source rule as the password filter but with
						// digits only, so a pasted "12a" is rejected entirely.
						Pattern pattern = Pattern.compile("[0-9]+");
						Matcher matcher = pattern.matcher(source.toString());
						if (!matcher.matches()) {
							return "";
						}
						return source;
					}
				};
				// Here the length cap runs first and the digit check sees its trimmed result, e.g.
				// with maxLength 11 and 10 digits entered, pasting "99" is cut to "9" and then
				// passes.
				mEtInput.setFilters(
						new InputFilter[]{new InputFilter.LengthFilter(maxLength), filter});
			}
		}


		// A literal hint gives 0 here, so the string read above is used; a reference hint is set
		// by id instead. Both branches skip an empty resolved hint.
		int hintResId = ta.getResourceId(R.styleable.DarenInputTextView_inputTextHint, 0);
		if (hintResId == 0) {
			if (!TextUtils.isEmpty(hint)) {
				mEtInput.setHint(hint);
			}
		} else {
			if (!TextUtils.isEmpty(hint)) {
				mEtInput.setHint(hintResId);
			}
		}

		mEtInput.setOnFocusChangeListener((v, hasFocus) -> {
			// The underline shows color_22C788 while the field has focus and color_line otherwise.
			mLine.setBackgroundResource(hasFocus ? R.color.color_22C788 : R.color.color_line);
			invalidate();
		});
		ta.recycle();
	}


	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		mEtInput.setOnEditorActionListener(listener);
	}

	public void setGetCodeListener(OnClickListener getCodeListener) {
		mGetCodeListener = getCodeListener;
	}


	public String getText() {
		// Appending "" converts the Editable to a String copy of the current text.
		return mEtInput.getText() + "";
	}

	public void setTextWatcher(TextWatcher textWatcher) {
		// Watchers are added, not replaced, so each call stacks another watcher on the EditText.
		mEtInput.addTextChangedListener(textWatcher);
	}
}
