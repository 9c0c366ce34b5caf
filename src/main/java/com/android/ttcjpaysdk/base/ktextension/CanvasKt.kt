/*
 * Extension helpers for drawing on an Android Canvas. Text, wrapped text and View snapshots are
 * each centred horizontally on the canvas at a vertical position the caller gives. Chainable Paint
 * setters configure the paint that is passed in. Every function first hands its arguments to
 * PatchProxy with canvasRedirect and returns early when that call yields a non-null result; only
 * otherwise does its own body run.
 */
package com.android.ttcjpaysdk.base.ktextension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@JvmField
var canvasRedirect: ChangeQuickRedirect? = null;
fun Canvas.drawCenteredText(content: String, paint: Paint, y: Float): RectF {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, content, paint, y), null, canvasRedirect, true, "b65853dba4400f338df4a4d3c2739863");
    if (proxy != null) {
        return proxy.result as RectF
    }
    val rect = Rect()
    paint.getTextBounds(content, 0, content.length, rect)
    val textWidth = rect.width()
    val textHeight = rect.height()
    // The text is centred by its bounds width. On a 400px-wide canvas with 100×30 bounds and y =
    // 50, x is 150, the baseline is drawn at 80 and the returned rect is (150, 50, 250, 80).
    val x = (width - textWidth) / 2f
    val textY = y + textHeight
    drawText(content, x.toFloat(), textY, paint)
    // The rect's top is textY - textHeight, so it always starts exactly at the given y.
    return RectF(x.toFloat(), textY - textHeight, (x + textWidth).toFloat(), textY)
}

fun Canvas.drawStaticLayout(
    content: String,
    paint: TextPaint,
    width: Float,
    y: Float
) {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, content, paint, width, y), null, canvasRedirect, true, "c798a383c32053ca0f8af674a7ec52ef");
    if (proxy != null) {
        return
    }
    // The parameter width shadows Canvas.width, which is why the offset below uses this.width.
    // Text wraps at the given width, each line is centred, and font padding is included.
    val layout = StaticLayout(
        content, paint,
        width.toInt(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true
    )
    // Bitmap.createBitmap throws IllegalArgumentException for a zero size, so the truncated width
    // must be at least 1 pixel.
    val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
    layout.draw(Canvas(bitmap))

    drawBitmap(bitmap, (this.width - width) / 2f, y, null)
    // The bitmap is only a temporary for this one draw and is recycled right after it.
    bitmap.recycle()
}

fun Canvas.drawView(view: View, top: Float) {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, view, top), null, canvasRedirect, true, "a3ba0a95346da7484db23d686b9cd170");
    if (proxy != null) {
        return
    }
    // This uses the view's current laid-out size, so the view must already be measured and laid
    // out; a 0×0 view makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    drawBitmap(bitmap, (this.width - view.width) / 2f, top, null)
    bitmap.recycle()
}

/**
 * Each with* setter changes one property on the receiver and returns that same Paint, so calls
 * chain, for example Paint().withAntiAlias().withColor(c).withTextSize(14f).
 */
fun Paint.withAntiAlias(boolean: Boolean = true): Paint {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, (if (boolean) 1 else 0).toByte()), null, canvasRedirect, true, "b22b620c17b33f9644c9cc413f0a9cb4");
    if (proxy != null) {
        return proxy.result as Paint
    }
    isAntiAlias = boolean
    return this
}

fun Paint.withColor(color: Int): Paint {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, color), null, canvasRedirect, true, "1efb814680357447f9a9bf9da2d0b928");
    if (proxy != null) {
        return proxy.result as Paint
    }
    setColor(color)
    return this
}

fun Paint.withTextSize(size: Float): Paint {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, size), null, canvasRedirect, true, "4db512eaf98f240e0302171bcfe71afb");
    if (proxy != null) {
        return proxy.result as Paint
    }
    textSize = size
    return this
}

fun Paint.withStyle(style: Paint.Style): Paint {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, style), null, canvasRedirect, true, "630608dd5024cda8cf495160d7a2374e");
    if (proxy != null) {
        return proxy.result as Paint
    }
    this.style = style
    return this
}

fun Paint.withFakeBold(boolean: Boolean): Paint {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, (if (boolean) 1 else 0).toByte()), null, canvasRedirect, true, "f1c8751780516f6bc598d22d80e5d924");
    if (proxy != null) {
        return proxy.result as Paint
    }
    isFakeBoldText = boolean
    return this
}
