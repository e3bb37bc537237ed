/*
 * Shows text with each ASCII hyphen displayed as a non-breaking hyphen and each space as a
 * no-break space, so lines do not break at them; the underlying text stays unchanged. A single
 * instance is created on the first getInstance call and returned after that.
 */
package com.veltania.paddling.MainPagePack.custom;

import android.text.method.ReplacementTransformationMethod;

public class NonBreakingHyphenTransformation extends ReplacementTransformationMethod {

    private static NonBreakingHyphenTransformation instance;

    private static char[] hyphens = new char[] { '-', '\u2011' };
    private static char[] spaces = new char[] { ' ', '\u00A0' };

    /**
     * Paired by index: originalChars[i] is displayed as replacementChars[i].
     */
    private static char[] originalChars = new char[] { hyphens[0], spaces[0] };
    private static char[] replacementChars = new char[] { hyphens[1], spaces[1] };

    private NonBreakingHyphenTransformation() { }

    public static NonBreakingHyphenTransformation getInstance()
    {
        if (instance == null)
        {
            instance = new NonBreakingHyphenTransformation();
        }
        return instance;
    }

    @Override
    protected char[] getOriginal() { return originalChars; }

    @Override
    protected char[] getReplacement() { return replacementChars; }
}
