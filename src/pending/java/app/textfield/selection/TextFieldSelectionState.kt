package app.textfield.selection

import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Holds the text field's selection, handle and cursor state; the fields made with mutableStateOf
 * are observable Compose state, the rest are plain fields.
 */
class TextFieldSelectionState(
    var paragraph: TextDelegate,
    val view: RecomposeScope,
    val viewConfiguration: l1_2,
) {

    val inputSession = EditProcessor()
    var textInputSession: TextInputSession? = null
    var layoutCoordinates: LayoutCoordinates? = null
    var focused: Boolean by mutableStateOf(false)
    var text: AnnotatedString? = null
        private set
    var lineHeight by mutableStateOf(0.dp)
    /**
     * Starts true so the first draw happens before any result is stored; cleared only by the
     * selectionHandle setter.
     */
    var needsRedraw = true
        private set

    var selectionHandle: SelectionHandleInfo?
        get() = _selectionHandle.value
        set(value) {
            _selectionHandle.value = value
            // A newly set result is up to date with the current delegate.
            needsRedraw = false
        }

    private val _selectionHandle = mutableStateOf<SelectionHandleInfo?>(null)
    var isDragging by mutableStateOf(false)
    var showEndHandle by mutableStateOf(false)
    var showCursor by mutableStateOf(false)
    var showStartHandle by mutableStateOf(false)
    var handleVisibility by mutableStateOf(HandleVisibility.None)
    var isEditing by mutableStateOf(true)

    /**
     * Reads magnifierController when invoked, not when built, so declaring that field further down
     * is fine.
     */
    val onImeAction: (ImeAction) -> Unit = { imeAction ->
        magnifierController.onImeAction(imeAction)
    }

    var lastTimestamp: Color = Color.Unspecified
        private set

    private val magnifierController = KeyboardActionRunner(viewConfiguration)

    val paint = Paint()

    var startHandleOffset by mutableStateOf(TextRange.Zero)
    var endHandleOffset by mutableStateOf(TextRange.Zero)

    /**
     * Null both when no coordinates are set and when they are no longer attached.
     */
    val attachedLayoutCoordinates: LayoutCoordinates?
        get() = layoutCoordinates?.let { if (it.isAttached) it else null }

    /**
     * True unless both ranges are collapsed, e.g. start (2,2) with end (2,5) gives true.
     */
    val hasUnspecifiedHandle: Boolean
        get() = !(startHandleOffset.collapsed && endHandleOffset.collapsed)

    fun update(
        state: AnnotatedString,
        text: AnnotatedString,
        textStyle: TextStyle,
        softWrap: Boolean,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        onValueChanged: (TextFieldValue) -> Unit,
        clipboardManager: KeyboardActions,
        hapticFeedBack: FocusManager,
        timestamp: Color,
    ) {
        this.onTextChanged = onValueChanged
        this.lastTimestamp = timestamp
        this.magnifierController.clipboardManager = clipboardManager
        this.magnifierController.hapticFeedback = hapticFeedBack
        // Stores the state argument; the text argument only feeds the layout build.
        this.text = state

        val computed = TextLayoutBuilder.build(
            currentParagraph = this.paragraph,
            text = text,
            style = textStyle,
            density = density,
            fontFamilyResolver = fontFamilyResolver,
            softWrap = softWrap,
            placeholders = emptyList(),
        )
        // A different delegate instance means the previous layout result is stale.
        if (this.paragraph !== computed) {
            this.needsRedraw = true
        }
        // Must come after the identity check; assigning first would make the comparison always
        // equal.
        this.paragraph = computed
    }

    /**
     * A no-op until the first update call replaces it.
     */
    private var onTextChanged: (TextFieldValue) -> Unit = {}

    // Resets the handles and offsets, then forwards the new value and invalidates the scope.
    val onRecompose: (TextFieldValue) -> Unit = { newValue ->
        if (newValue.text != text?.text) {
            // Only a change in the text itself hides the handles; a change to the selection alone
            // keeps them. A null stored text always counts as changed.
            handleVisibility = HandleVisibility.None
        }
        startHandleOffset = TextRange.Zero
        endHandleOffset = TextRange.Zero
        onTextChanged(newValue)
        view.invalidate()
    }
}
