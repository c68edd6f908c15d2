/*
 * An Android TextPaint that takes Compose styling and applies it to itself or to a lazily created
 * Compose Paint that wraps it. Each apply method ignores null input and values equal to the one
 * last stored, so repeated calls with an unchanged style do no work. Shader brushes are cached
 * together with the size they were built for. resetShader drops that cache whenever a solid color
 * or a null brush takes over.
 */
package app.text

import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asComposePaint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.platform.extensions.correctBlurRadius
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.modulate

class StyledTextPaint(
    flags: Int,
    density: Float,
) : TextPaint(flags) {

    /**
     * Compose paint wrapping this paint, created on first use.
     */
    private var delegate: Paint? = null

    /**
     * Brush, shader and size are set together in applyBrush and cleared together in resetShader. A
     * new shader is built only when the brush or the size differs from the stored pair.
     */
    private var brush: Brush? = null
    private var shader: State<Shader?>? = null
    private var shaderSize: Size? = null

    /**
     * Last draw style applied, compared to skip repeated work.
     */
    private var drawStyle: DrawStyle? = null

    init {
        this.density = density
    }

    private var decoration = TextDecoration.None
    /**
     * Holds the blend mode last given to setTextColor, starting at DrawScope.DefaultBlendMode.
     */
    private var textColor = DrawScope.DefaultBlendMode
    private var shadow = Shadow.None

    /**
     * Drops the current brush together with its cached shader.
     */
    private fun resetShader() {
        shader = null
        brush = null
        shaderSize = null
        setShader(null)
    }

    /**
     * Returns the Compose paint wrapping this paint, creating it if needed.
     */
    private fun getDelegate(): Paint {
        delegate?.let {
            return it
        }
        return this.asComposePaint().also {
            delegate = it
        }
    }

    fun getTextColor() = textColor

    fun setTextColor(color: BlendMode) {
        // An equal mode returns early, so the delegate is not created just to write the same
        // value.
        if (color == textColor) return

        getDelegate().blendMode = color
        textColor = color
    }

    fun applyBrush(
        brush: Brush?,
        size: Size,
        alpha: Float,
    ) {
        if (brush == null) {
            resetShader()
        } else if (brush is SolidColor) {
            // Alpha scales the color's own alpha, so 0.5 on an opaque color gives half opacity;
            // applyColor also clears any shader.
            applyColor(brush.value.modulate(alpha))
        }
        // The shader is only rebuilt when the brush or a specified size changes.
        else if (brush is ShaderBrush) {
            // An unspecified size never builds a shader, so a first call without a size leaves the
            // shader null.
            if ((
                    this.brush != brush ||
                        shaderSize != size
                ) &&
                size != Size.Unspecified
            ) {
                this.brush = brush
                shaderSize = size
                // derivedStateOf defers createShader until value is read and keeps the result.
                shader =
                    derivedStateOf {
                        brush.createShader(size)
                    }
            }
            // Local copy of the field for a stable read.
            val shader = shader
            getDelegate().apply {
                delegate?.shader = shader?.value
                TextPaintAlpha.apply(this@StyledTextPaint, alpha)
            }
        }
    }

    fun applyColor(color: Color) {
        // Color.Unspecified leaves both color and shader untouched. Any other color clears the
        // shader so the solid color is drawn.
        if (color != Color.Unspecified) {
            setColor(color.toArgb())
            resetShader()
        }
    }

    fun applyDrawStyle(style: DrawStyle?) {
        if (style == null) return

        if (style != drawStyle) {
            drawStyle = style
            // Fill sets the Android style directly. Stroke copies width, cap, join, miter and path
            // effect through the Compose delegate. Any other DrawStyle is only recorded.
            if (style == Fill) {
                this.style = android.graphics.Paint.Style.FILL
            } else if (style is Stroke) {
                getDelegate().apply {
                    this.style = PaintingStyle.Stroke
                    strokeWidth = style.width
                    strokeCap = style.cap
                    strokeJoin = style.join
                    strokeMiterLimit = style.miter
                    pathEffect = style.pathEffect
                }
            }
        }
    }

    fun applyShadow(shadow: Shadow?) {
        if (shadow == null) return

        if (shadow != this.shadow) {
            this.shadow = shadow
            // Shadow.None clears the shadow layer rather than setting an empty one.
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                // The blur radius passes through correctBlurRadius before reaching the Android
                // shadow layer.
                setShadowLayer(
                    correctBlurRadius(shadow.blurRadius),
                    shadow.offset.x,
                    shadow.offset.y,
                    shadow.color.toArgb(),
                )
            }
        }
    }

    fun applyDecoration(decoration: TextDecoration?) {
        if (decoration == null) return

        if (decoration != this.decoration) {
            this.decoration = decoration
            // Both flags are derived from the combined decoration: Underline plus LineThrough sets
            // both, and None sets neither.
            isUnderlineText = this@StyledTextPaint.decoration.contains(
                TextDecoration.Underline,
            )
            isStrikeThruText = this@StyledTextPaint.decoration.contains(
                TextDecoration.LineThrough,
            )
        }
    }
}
