/*
 * Draws a numeric code field as a row of equally wide rounded cells, one per allowed character, in
 * place of the EditText's own background and cursor. The cell count comes from android:maxLength
 * in the layout and is also enforced as a length filter. onDraw splits the width into cells,
 * centres each typed character in its cell and highlights the cell the next character will go
 * into.
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.lorlezo.shared.R

/** A code box: one bordered cell per character (6 unless android:maxLength says otherwise). */
class MNPasswordEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * maxLength is read straight from the raw attribute set in the android namespace; with no
     * attrs or no such attribute the count is 6.
     */
    private val cells = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6) ?: 6
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val selectedColor: Int
    private val normalColor: Int
    private val digit = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val gap: Float
    private val radius: Float

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MNPasswordEditText)
        normalColor = array.getColor(R.styleable.MNPasswordEditText_psw_border_color, Color.LTGRAY)
        selectedColor = array.getColor(R.styleable.MNPasswordEditText_psw_border_selected_color, Color.DKGRAY)
        border.strokeWidth = array.getDimension(R.styleable.MNPasswordEditText_psw_border_width, 2f)
        radius = array.getDimension(R.styleable.MNPasswordEditText_psw_border_radius, 8f)
        gap = array.getDimension(R.styleable.MNPasswordEditText_psw_item_margin,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics))
        digit.color = array.getColor(R.styleable.MNPasswordEditText_psw_text_color, Color.BLACK)
        array.recycle()
        // The length filter replaces any filters set before, so the text never holds more
        // characters than there are cells.
        filters = arrayOf(InputFilter.LengthFilter(cells))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        // The background and cursor are removed so only the drawn cells show.
        background = null
    }

    override fun onDraw(canvas: Canvas) {
        // Example: width 300 px, gap 12 and 6 cells give (300 − 5 × 12) / 6 = 40 px per cell.
        val w = (width - gap * (cells - 1)) / cells
        val text = text?.toString().orEmpty()
        digit.textSize = textSize
        for (i in 0 until cells) {
            val left = i * (w + gap)
            // Inset by the stroke width on every side so the border stays inside its cell and the
            // view.
            val rect = RectF(left + border.strokeWidth, border.strokeWidth, left + w - border.strokeWidth, height - border.strokeWidth)
            // Only the cell at index text.length, the next one to fill, gets the selected colour;
            // once every cell is full, none is highlighted.
            border.color = if (i == text.length) selectedColor else normalColor
            canvas.drawRoundRect(rect, radius, radius, border)
            if (i < text.length) {
                // Ascent is negative and descent positive, so subtracting half their sum puts the
                // glyph's middle on the cell's middle.
                canvas.drawText(text[i].toString(), rect.centerX(), rect.centerY() - (digit.ascent() + digit.descent()) / 2, digit)
            }
        }
    }
}
