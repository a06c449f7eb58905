/*
 * An ImageButton that draws its contentDescription centered over the image. It uses an antialiased
 * paint set up once in the constructor with the base text color, a 13-unit size and center
 * alignment.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/**
 * 只有图片的按钮：在图片上居中写出 contentDescription 的字（如“返回”），让人认得出按钮
 */
public class WordImageButton extends ImageButton {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(context.getResources().getColor(R.color.first_base_text_color));
		paint.setTextSize(AppHelper.dpToSp(context, 13));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getContentDescription() != null) {
			// The baseline y is (height - ascent - descent) / 2. Because ascent is negative,
			// height 100, ascent -12 and descent 3 give 54.5, which centers the glyph box
			// vertically.
			canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
					(getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
		}
	}
}
