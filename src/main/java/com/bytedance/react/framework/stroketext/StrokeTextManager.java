/*
 * Connects the JavaScript "RCTStrokeTextView" component to StrokeTextView. Text, line height,
 * decoration and font padding go straight to the view. The other props are parked in manager
 * fields, and onAfterUpdateTransaction pushes them all to the view once a batch of prop updates
 * for that view ends. One manager instance serves every view, so bindView swaps those fields in
 * and out per view through a weak map before any setter writes them or the final push reads them.
 * createViewInstance resets the fields and binds the new view, so each new view starts from
 * defaults.
 */
package com.bytedance.react.framework.stroketext;

import android.graphics.Color;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;
import java.util.WeakHashMap;

public class StrokeTextManager extends SimpleViewManager<StrokeTextView> {
  private static final String TAG = "StrokeTextManager";

  /**
   * These fields live on the manager and hold the props of the view last bound by bindView, which
   * keeps each view's values apart. createViewInstance resets them, and -1 or 0 marks a value as
   * unset.
   */
  private int mTextSize;

  // 加粗，斜体等
  private String mTextStyle = "normal";

  // 字体颜色
  private int mTextColor;

  // 偏移
  private float mOffsetX = 0;
  private float mOffsetY = 0;

  // 阴影颜色
  private int mShadowColor = 0;
  // 阴影半径
  private float mShadowRadius = 0;

  /**
   * Stays 0 when no strokeColor prop arrives, and onAfterUpdateTransaction passes that 0 on
   * unchanged, unlike the text color.
   */
  private int mStrokeColor;
  // 描边
  private int mStrokeWidth;

  // 对齐，左中右
  private String mTextAlign = "center";
  // 垂直对其，上中下
  private String mTextAlignVertical = "center";

  // 字体
  private String mFontFamily;

  // 添加Padding
  private int mLeftPadding = 0;
  private int mRightPadding = 0;
  private int mTopPadding = 0;
  private int mBottomPadding = 0;

  /**
   * Saved field values per view, in the fixed 16-slot order that bindView writes and reads; weak
   * keys let a dropped view's entry go away with it.
   */
  private final Map<StrokeTextView, Object[]> mViewStates = new WeakHashMap<>();
  /**
   * The view whose props the fields currently hold; it is null only between bindView(null) and the
   * assignment in createViewInstance.
   */
  private StrokeTextView mBoundView;

  /**
   * Switches the fields to another view's values. For example, if B is bound and A's props arrive,
   * B's 16 values are boxed into its map entry, then A's saved entry, if any, is unboxed back into
   * the fields.
   */
  private void bindView(StrokeTextView view) {
    // Setters in one batch all target the same view, so this early return is the common path.
    if (view == mBoundView) {
      return;
    }
    if (mBoundView != null) {
      // The boxing order here must match the indexes and casts below exactly; a field added on one
      // side only shifts the values or fails a cast with ClassCastException.
      mViewStates.put(mBoundView, new Object[] {mTextSize, mTextStyle, mTextColor, mOffsetX, mOffsetY,
          mShadowColor, mShadowRadius, mStrokeColor, mStrokeWidth, mTextAlign, mTextAlignVertical,
          mFontFamily, mLeftPadding, mRightPadding, mTopPadding, mBottomPadding});
    }
    mBoundView = view;
    Object[] s = mViewStates.get(view);
    // A view with no saved entry leaves the fields holding the previous view's values; views made
    // by createViewInstance are bound directly with freshly reset fields instead.
    if (s == null) {
      return;
    }
    mTextSize = (Integer) s[0];
    mTextStyle = (String) s[1];
    mTextColor = (Integer) s[2];
    mOffsetX = (Float) s[3];
    mOffsetY = (Float) s[4];
    mShadowColor = (Integer) s[5];
    mShadowRadius = (Float) s[6];
    mStrokeColor = (Integer) s[7];
    mStrokeWidth = (Integer) s[8];
    mTextAlign = (String) s[9];
    mTextAlignVertical = (String) s[10];
    mFontFamily = (String) s[11];
    mLeftPadding = (Integer) s[12];
    mRightPadding = (Integer) s[13];
    mTopPadding = (Integer) s[14];
    mBottomPadding = (Integer) s[15];
  }

  @NonNull
  @Override
  protected StrokeTextView createViewInstance(@NonNull ThemedReactContext reactContext) {
    // Saves the currently bound view's values before the reset below overwrites them; binding null
    // restores nothing, because nothing is ever saved under a null key.
    bindView(null);
    mFontFamily = "";
    mTextStyle = "normal";
    mOffsetX = 0;
    mOffsetY = 0;
    mShadowColor = 0;
    mShadowRadius = 0;
    mTextAlign = "center";
    mTextAlignVertical = "center";
    mLeftPadding = 0;
    mTopPadding = 0;
    mRightPadding = 0;
    mBottomPadding = 0;
    mShadowColor = -1;
    mStrokeWidth = -1;
    mTextSize = -1;
    mTextColor = 0;
    mStrokeColor = 0;
    StrokeTextView view = new StrokeTextView(reactContext);
    // Assigned directly rather than through bindView, so the just-reset fields become this view's
    // state without loading anything.
    mBoundView = view;
    return view;
  }

  /**
   * Applied straight to the view, bypassing the cached fields and onAfterUpdateTransaction.
   */
  @ReactProp(name = "text")
  public void setText(StrokeTextView nativeText, @NonNull String text) {
    nativeText.setTextContent(text);
  }

  @ReactProp(name = "strokeColor")
  public void setStrokeColor(StrokeTextView nativeText, @NonNull String strokeColor) {
    bindView(nativeText);
    // An unparseable color is logged and ignored, so the field keeps its previous value; the text
    // and shadow color setters behave the same way.
    try {
      mStrokeColor = Color.parseColor(strokeColor);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    }
  }

  @ReactProp(name = "strokeWidth")
  public void setStrokeWidth(StrokeTextView nativeText, @NonNull int strokeWidth) {
    bindView(nativeText);
    this.mStrokeWidth = strokeWidth;
  }

  @ReactProp(name = "fontSize")
  public void setFontSize(StrokeTextView nativeText, @NonNull int fontSize) {
    bindView(nativeText);
    mTextSize = fontSize;
  }

  @ReactProp(name = "fontWeight")
  public void setFontWeight(StrokeTextView nativeText, @NonNull String fontWeight) {
  }

  @ReactProp(name = "fontStyle")
  public void setFontStyle(StrokeTextView nativeText, @NonNull String fontStyle) {
    bindView(nativeText);
    mTextStyle = fontStyle;
  }

  @ReactProp(name = "lineHeight")
  public void setLineHeight(StrokeTextView nativeText, @NonNull int lineHeight) {
    nativeText.setLineHeight(lineHeight);
  }

  @ReactProp(name = "color")
  public void setTextColor(StrokeTextView nativeText, @NonNull String textColor) {
    bindView(nativeText);
    try {
      mTextColor = Color.parseColor(textColor);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    }
  }

  @ReactProp(name = "textAlign")
  public void setTextAlign(StrokeTextView nativeText, @NonNull String textAlign) {
    bindView(nativeText);
    mTextAlign = textAlign;
  }

  @ReactProp(name = "textDecorationLine")
  public void setTextDecorationLine(StrokeTextView nativeText, @NonNull String textDecorationLine) {
    nativeText.setTextDecorationLine(textDecorationLine);
  }

  /**
   * Only keys that are present and non-null overwrite a value; for example, {width: 2} sets
   * mOffsetX to 2 and leaves mOffsetY as it was.
   */
  @ReactProp(name = "textShadowOffset")
  public void setTextShadowOffset(StrokeTextView nativeText, ReadableMap offset) {
    bindView(nativeText);
    if (offset != null) {
      if (offset.hasKey("width") && !offset.isNull("width")) {
        mOffsetX = (float) offset.getDouble("width");
      }
      if (offset.hasKey("height") && !offset.isNull("height")) {
        mOffsetY = (float) offset.getDouble("height");
      }
    }
  }

  @ReactProp(name = "textShadowColor")
  public void setTextShadowColor(StrokeTextView nativeText, @NonNull String textShadowColor) {
    bindView(nativeText);
    try {
      mShadowColor = Color.parseColor(textShadowColor);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    }
  }

  @ReactProp(name = "fontFamily")
  public void setFontFamily(StrokeTextView nativeText, @NonNull String fontFamily) {
    bindView(nativeText);
    mFontFamily = fontFamily;
  }

  @ReactProp(name = "textShadowRadius")
  public void setTextShadowRadius(StrokeTextView nativeText, @NonNull float shadowRadius) {
    bindView(nativeText);
    mShadowRadius = shadowRadius;
  }

  @ReactProp(name = "includeFontPadding")
  public void setIncludeFontPadding(StrokeTextView nativeText, @NonNull boolean includeFontPadding) {
    nativeText.setIncludeFontPadding(includeFontPadding);
  }

  @ReactProp(name = "textAlignVertical")
  public void textAlignVertical(StrokeTextView nativeText, @NonNull String textAlignVertical) {
    bindView(nativeText);
    mTextAlignVertical = textAlignVertical;
  }

  /**
   * Reads the custom strokePadding prop, not the standard padding props; each side follows the
   * same present-and-non-null rule as textShadowOffset, with values read as ints.
   */
  @ReactProp(name = "strokePadding")
  public void setPadding(StrokeTextView nativeText, ReadableMap padding) {
    bindView(nativeText);
    if (padding != null) {
      if (padding.hasKey("left") && !padding.isNull("left")) {
        mLeftPadding = padding.getInt("left");
      }
      if (padding.hasKey("top") && !padding.isNull("top")) {
        mTopPadding = padding.getInt("top");
      }
      if (padding.hasKey("right") && !padding.isNull("right")) {
        mRightPadding = padding.getInt("right");
      }
      if (padding.hasKey("bottom") && !padding.isNull("bottom")) {
        mBottomPadding = padding.getInt("bottom");
      }
      Log.d(TAG, "setPadding left = " + mLeftPadding + ", mTopPadding = " + mTopPadding + ", mRightPadding = " + mRightPadding + ", mBottomPadding = " + mBottomPadding);
    }
  }

  /**
   * Runs after a view's prop batch, and re-sends every cached value each time, including ones that
   * did not change in that batch.
   */
  @Override
  protected void onAfterUpdateTransaction(@NonNull StrokeTextView view) {
    bindView(view);
    // Because 0 doubles as unset, a parsed fully transparent "#00000000" also becomes white;
    // writing the default back into the field keeps it for later batches.
    if (mTextColor == 0) {
      mTextColor = Color.parseColor("#FFFFFF");
    }
    view.setTextContentColor(mTextColor);
    if (mStrokeWidth == -1) {
      mStrokeWidth = 0;
    }
    // Stroke width must reach the view before setTextSize, because the view enlarges the text size
    // by the stroke width it already holds.
    view.setStrokeWidth(mStrokeWidth);
    if (mTextSize == -1) {
      // 默认大小
      mTextSize = 20;
    }
    view.setTextSize(mTextSize);
    // With no strokeColor prop this is 0, which draws a transparent stroke.
    view.setStrokeColor(mStrokeColor);
    view.setGravity(mTextAlign, mTextAlignVertical);
    view.setTextStyle(mFontFamily, mTextStyle);
    view.setShadow(mShadowRadius, mOffsetX, mOffsetY, mShadowColor);
    view.setPadding(mLeftPadding, mTopPadding, mRightPadding, mBottomPadding);
  }

  /**
   * Sets background color for TextView
   *
   * @param view The view instance
   * @param backgroundColor The backgroundColor to set
   */
  @Override
  public void setBackgroundColor(@NonNull StrokeTextView view, int backgroundColor) {
    super.setBackgroundColor(view, backgroundColor);
  }

  @Override
  @NonNull
  public String getName() {
    // The JavaScript side looks up the native component by this name.
    return REACT_CLASS;
  }

  public static final String REACT_CLASS = "RCTStrokeTextView";
}
