/*
 * Draws outlined text on top of a normal TextView layout. The TextView still measures and lays out
 * the text, but onDraw hides its glyphs and repaints each laid-out line twice with the view's own
 * paint: first as a stroked outline that carries the shadow, then as a filled body on top. The
 * stroke, fill color and shadow setters only store values for onDraw, while the remaining setters
 * change the text, gravity or paint at once.
 */
package com.bytedance.react.framework.stroketext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.react.framework.utils.notchutil.utils.ScreenUtil;
import com.facebook.react.views.text.ReactFontManager;

public class StrokeTextView extends AppCompatTextView {

  /**
   * This is the TextView's own paint, so the typeface and decoration flags set on it also affect
   * layout measurement and super.onDraw.
   */
  private Paint mPaint;
  private int mStrokeWidth = 0;
  private int mStrokeColor;
  private int mTextColor;
  private float mShadowRadius = 0;
  private float mShadowOffsetX = 0;
  private float mShadowOffsetY = 0;
  private int mShadowColor = 0;

  public StrokeTextView(Context context) {
    super(context);
    init(context);
  }

  public StrokeTextView(final Context context, @Nullable final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public StrokeTextView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    mPaint = getPaint();
    // setFlags replaces all existing flags, leaving only anti-aliasing on.
    mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
  }

  public void setStrokeWidth(int strokeWidth) {
    this.mStrokeWidth = strokeWidth;
  }

  public void setStrokeColor(int strokeColor) {
    this.mStrokeColor = strokeColor;
  }

  public void setTextContent(String textContent) {
    setText(textContent);
  }

  public void setTextContentColor(int color) {
    this.mTextColor = color;
  }

  public void setTextSize(int textSize) {
    // The size in sp grows by the stroke width passed through ScreenUtil.px2dip, so a wider stroke
    // enlarges both the glyphs and the layout, and mStrokeWidth must already hold the new width
    // when this runs.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + ScreenUtil.px2dip(getContext(), mStrokeWidth));
  }

  public void setShadow(float shadowRadius, float offsetX, float offsetY, int shadowColor) {
    mShadowRadius = shadowRadius;
    mShadowOffsetX = offsetX;
    mShadowOffsetY = offsetY;
    mShadowColor = shadowColor;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    setTextColor(Color.TRANSPARENT); //将原始的字体都设为透明
    // The TextView still draws its background and runs its layout here, but its glyphs are
    // invisible, leaving only the manual passes below visible.
    super.onDraw(canvas);
    final Layout layout = getLayout();
    final String text = getText().toString();
    // Lines are drawn one at a time from the layout so that wrapping and alignment match what the
    // TextView computed; x adds the total left padding plus the stroke width, and y adds the total
    // top padding.
    for (int i = 0; i < layout.getLineCount(); i++) {
      final String subText = text.substring(layout.getLineStart(i), layout.getLineEnd(i));
      float lineLeft = layout.getLineLeft(i);
      int baseLine = layout.getLineBaseline(i);
      mPaint.setColor(mStrokeColor);
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setStrokeJoin(Paint.Join.ROUND);
      mPaint.setStrokeWidth(mStrokeWidth);
      // The shadow is applied only on the stroke pass and cleared before the fill, so the fill
      // does not cast a second shadow.
      mPaint.setShadowLayer(mShadowRadius, mShadowOffsetX, mShadowOffsetY, mShadowColor);
      canvas.drawText(subText, lineLeft + getTotalPaddingLeft() + mStrokeWidth, baseLine + getTotalPaddingTop(), mPaint);
      // The fill is drawn at the same spot after the stroke, covering the stroke's inner half so
      // that only the outer outline shows.
      mPaint.setStyle(Paint.Style.FILL);
      mPaint.setColor(mTextColor);
      mPaint.clearShadowLayer();
      canvas.drawText(subText, lineLeft + getTotalPaddingLeft() + mStrokeWidth, baseLine + getTotalPaddingTop(), mPaint);
    }
  }

  public void setGravity(String textAlignHorizontal, String textAlignVertical) {
    // Unknown or empty values fall back to center on that axis; for example, ("right", "top")
    // gives RIGHT | TOP, while ("justify", "") gives CENTER_HORIZONTAL | CENTER_VERTICAL.
    int drawGravity = Gravity.CENTER_HORIZONTAL;
    if (!TextUtils.isEmpty(textAlignHorizontal)) {
      switch (textAlignHorizontal) {
        case "left":
          drawGravity = Gravity.LEFT;
          break;
        case "center":
          drawGravity = Gravity.CENTER_HORIZONTAL;
          break;
        case "right":
          drawGravity = Gravity.RIGHT;
          break;
      }
    }
    int verticalGravity = Gravity.CENTER_VERTICAL;
    if (!TextUtils.isEmpty(textAlignVertical)) {
      switch (textAlignVertical) {
        case "center":
          verticalGravity = Gravity.CENTER_VERTICAL;
          break;
        case "top":
          verticalGravity = Gravity.TOP;
          break;
        case "bottom":
          verticalGravity = Gravity.BOTTOM;
          break;
      }
    }
    drawGravity = drawGravity | verticalGravity;
    setGravity(drawGravity);
  }

  public void setTextStyle(String fontFamily, String textStyle) {
    int fontStyle;
    // Only the exact strings "italic" and "bold" change the style; anything else, such as "bold
    // italic", maps to NORMAL.
    switch (textStyle) {
      case "italic":
        fontStyle = Typeface.ITALIC;
        break;
      case "bold":
        fontStyle = Typeface.BOLD;
        break;
      default:
        fontStyle = Typeface.NORMAL;
        break;
    }

    // React Native's font manager resolves the family and style through the app's assets, and the
    // result goes on the shared paint, so it also affects layout.
    Typeface typeface = ReactFontManager.getInstance().getTypeface(fontFamily, fontStyle, getContext().getAssets());
    mPaint.setTypeface(typeface);
  }

  public void setTextDecorationLine(String textDecorationLine) {
    // Unknown values, including "none", clear both decorations and keep the other paint flags.
    mPaint.setFlags(mPaint.getFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
    // Only these three exact strings set flags, and word order matters, so "line-through
    // underline" just leaves both cleared.
    switch (textDecorationLine) {
      case "underline line-through":
        mPaint.setFlags(mPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        break;
      case "line-through":
        mPaint.setFlags(mPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        break;
      case "underline":
        mPaint.setFlags(mPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        break;
    }
  }
}
