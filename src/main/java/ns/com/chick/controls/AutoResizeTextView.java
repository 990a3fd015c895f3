/*
 * Keeps maxTextSize as the caller's last size in pixels and refits on each text or size change,
 * measuring with a copy of the paint so the drawn paint is untouched.
 */
package ns.com.chick.controls;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, from the size last set, until the text fits its width and
 * height on one line.
 */
public class AutoResizeTextView extends TextView {

    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // getTextSize returns pixels whatever unit was passed, so the ceiling is stored in pixels
        // to match fitText's final COMPLEX_UNIT_PX call.
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w, h);
    }

    private void fitText(int width, int height) {
        int availableWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int availableHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before layout width and height are 0, so nothing is measured; the next onSizeChanged
        // does the fit.
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > 1 && (paint.measureText(text) > availableWidth || paint.getFontSpacing() > availableHeight)) {
            size--;
            paint.setTextSize(size);
        }
        // Calls super, not this class's setTextSize, so the fitted size never replaces
        // maxTextSize; when the text later gets shorter, fitting starts again from the full
        // ceiling.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
