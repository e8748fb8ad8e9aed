/*
 * Sizes, and when asked colours, only the first occurrence of part inside text.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Styles the part of a text: its size in dip and, when given, its colour.
 */
public class TextStyler {

	public static SpannableString applyStyle(String part, String text, int size) {
		return applyStyle(part, text, size, 0);
	}

	public static SpannableString applyStyle(String part, String text, int size, int color) {
		SpannableString span = new SpannableString(text);
		// A null or empty part, or one not found in text, leaves start at -1 and the text comes
		// back unstyled.
		int start = part == null || part.isEmpty() ? -1 : text.indexOf(part);
		if (start >= 0) {
			int end = start + part.length();
			span.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Colour 0 means no colour, which the shorter overload passes.
			if (color != 0) {
				span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}
}
