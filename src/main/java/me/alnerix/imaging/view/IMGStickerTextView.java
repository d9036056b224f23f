/*
 * Supplies a TextView at 24 sp as the sticker content; setText copies an IMGText's string and
 * colour into it.
 */
package me.alnerix.imaging.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import me.alnerix.imaging.core.IMGText;

/**
 * Text sticker.
 */
public class IMGStickerTextView extends IMGStickerView {

    private TextView mTextView;

    public IMGStickerTextView(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView(Context context) {
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return mTextView;
    }

    public void setText(IMGText text) {
        // mTextView exists only after onCreateContentView, which the base constructor calls.
        mTextView.setText(text.getText());
        mTextView.setTextColor(text.getColor());
    }
}
