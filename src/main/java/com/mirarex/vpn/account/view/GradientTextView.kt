/*
 * Draws a TextView's text with a two-color linear gradient whose endpoints follow the text's
 * measured width and horizontal gravity. The constructor reads the start color, end color and
 * direction from styled attributes. applyGradient then builds a LinearGradient from those values
 * and installs it as the paint's shader. Size changes and text changes run applyGradient again
 * once the view has a nonzero size, and setGradientDirection runs it directly, so the shader
 * tracks the latest text and bounds. No shader is built until a Layout exists.
 */
package com.mirarex.vpn.account.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.norvitix.vpn.free.proxy.R

class GradientTextView : AppCompatTextView {

    private var startColor = Color.RED
    private var endColor = Color.BLUE
    private var gradientDirection = 0 // 0:水平 1:垂直 2:对角线

    /**
     * Inflation constructor; it delegates to the three-argument constructor with a zero default
     * style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // 获取自定义属性
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.GradientTextView,
            0, 0
        )
        try {
            // The array is read by raw index: 2 gives the start color, 0 the end color and 1 the
            // direction, each falling back to the field's default. The finally block recycles the
            // array even if a read throws.
            startColor = typedArray.getColor(
                2,
                Color.RED
            )
            endColor = typedArray.getColor(
                0,
                Color.BLUE
            )
            gradientDirection = typedArray.getInt(
                1,
                0
            )
        } finally {
            typedArray.recycle()
        }
    }

    fun applyGradient() {
        val paint: TextPaint = paint
        val textWidth = paint.measureText(text.toString())
        // The width is measured first, but before the first layout pass there is no Layout, so the
        // method returns without setting a shader.
        if (getLayout() == null) {
            return
        }
        val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        val totalPaddingLeft = paddingStart.toFloat()
        val totalPaddingRight = paddingEnd.toFloat()

        // Only center and right gravity move the start; any other gravity starts the text at
        // paddingStart. Example: a width of 300 with centered text 100 wide gives textStartX 100,
        // so a horizontal gradient runs from x 100 to x 200.
        var textStartX = totalPaddingLeft
        when (horizontalGravity) {
            Gravity.CENTER_HORIZONTAL -> textStartX = (width - textWidth) / 2
            Gravity.RIGHT -> textStartX = width - textWidth - totalPaddingRight
        }

        // 根据方向计算渐变
        val x1: Float
        val y1: Float
        var x2: Float
        var y2: Float

        when (gradientDirection) {
            0 -> { // 水平渐变
                x1 = textStartX
                y1 = 0f
                x2 = textStartX + textWidth
                y2 = 0f
            }

            1 -> { // 垂直渐变
                // x is pinned to the middle of the text, so the color changes only with y, from
                // the top padding down to the bottom padding edge.
                x1 = textStartX + textWidth / 2
                y1 = paddingTop.toFloat()
                x2 = textStartX + textWidth / 2
                y2 = (height - paddingBottom).toFloat()
            }

            2 -> { // 对角线渐变
                x1 = textStartX
                x2 = textStartX + textWidth
                y1 = paddingTop.toFloat()
                y2 = (height - paddingBottom).toFloat()
            }

            else -> {
                // Any direction other than 0, 1 or 2 falls back to the horizontal span.
                x1 = textStartX
                y1 = 0f
                x2 = textStartX + textWidth
                y2 = 0f
            }
        }

        // 创建渐变着色器
        val gradient = LinearGradient(
            x1, y1, x2, y2,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )

        // 应用渐变
        paint.shader = gradient
        invalidate() // 重新绘制视图
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputes only for a positive size, because the gradient coordinates depend on width
        // and height.
        if (w > 0 && h > 0) {
            applyGradient()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(text, start, before, count)
        // 文本変更后也可以更新渐变
        if (width > 0 && height > 0) {
            // The size check skips text set before measurement, for example during inflation;
            // onSizeChanged covers that case later.
            applyGradient()
        }
    }

    /**
     * 设置渐变方向
     */
    fun setGradientDirection(direction: Int) {
        // Any int is accepted here; values outside 0 to 2 render as horizontal.
        this.gradientDirection = direction
        applyGradient()
    }
}
