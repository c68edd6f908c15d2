package H0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import kotlin.math.abs

/**
 * A node counts as selectable when it has either explicit collection info or a selectable-group
 * marker.
 */
fun isSelectable(node: SemanticsNode): Boolean {
    return node.config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
        node.config.getOrNull(SemanticsProperties.SelectableGroup) != null
}

private fun isInvalidOffset(range: CollectionInfo): Boolean {
    return range.rowCount < 0 || range.columnCount < 0
}

fun applyRangeSemantics(
    semanticsNode: SemanticsNode,
    accessibilityNodeInfo: AccessibilityNodeInfoCompat,
) {
    val rangeInfo = semanticsNode.config.getOrNull(SemanticsProperties.CollectionInfo)
    // Explicit collection info wins, and the selectable-group scan is skipped.
    if (rangeInfo != null) {
        accessibilityNodeInfo.setCollectionInfo(toRangeInfo(rangeInfo))
        return
    }

    val selectableChildren = mutableListOf<SemanticsNode>()
    if (semanticsNode.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val children = semanticsNode.children
        for (child in children) {
            // Only children with a Selected property count as items.
            if (child.config.contains(SemanticsProperties.Selected)) {
                selectableChildren.add(child)
            }
        }
    }

    if (selectableChildren.isNotEmpty()) {
        // A row gives 1 row by n columns, otherwise n rows by 1 column; three side-by-side
        // children give 1 by 3.
        val isHorizontal = hasSmallSpread(selectableChildren)
        accessibilityNodeInfo.setCollectionInfo(
            CollectionInfoCompat.obtain(
                if (isHorizontal) 1 else selectableChildren.size,
                if (isHorizontal) selectableChildren.size else 1,
                false,
                0,
            )
        )
    }
}

fun applySelectionSemantics(
    selectionNode: SemanticsNode,
    nodeInfo: AccessibilityNodeInfoCompat,
) {
    // The item info is looked up but not applied.
    selectionNode.config.getOrNull(SemanticsProperties.CollectionItemInfo)
    val parentNode = selectionNode.parent ?: return

    if (parentNode.config.getOrNull(SemanticsProperties.SelectableGroup) == null) return

    val parentRange = parentNode.config.getOrNull(SemanticsProperties.CollectionInfo)
    // A parent with a negative row or column count gets no item info.
    if (parentRange != null && isInvalidOffset(parentRange)) return

    if (!selectionNode.config.contains(SemanticsProperties.Selected)) return

    val selectableSiblings = mutableListOf<SemanticsNode>()
    var indexInParent = 0
    var columnInParent = 0
    val siblings = parentNode.children
    for (i in siblings.indices) {
        val sibling = siblings[i]
        if (sibling.config.contains(SemanticsProperties.Selected)) {
            selectableSiblings.add(sibling)
            // The index is the number of selectable siblings whose top lies strictly above this
            // node's top, so siblings with equal tops share an index.
            if (sibling.boundsInWindow.top < selectionNode.boundsInWindow.top) {
                indexInParent++
            }
            // The column index likewise counts selectable siblings whose left lies strictly
            // before this node's left.
            if (sibling.boundsInWindow.left < selectionNode.boundsInWindow.left) {
                columnInParent++
            }
        }
    }

    if (selectableSiblings.isNotEmpty()) {
        val isHorizontal = hasSmallSpread(selectableSiblings)
        val itemInfo = CollectionItemInfoCompat.obtain(
            if (isHorizontal) 0 else indexInParent,
            1,
            if (isHorizontal) columnInParent else 0,
            1,
            false,
            selectionNode.config.getOrElse(SemanticsProperties.Selected) { false },
        )
        if (itemInfo != null) {
            nodeInfo.setCollectionItemInfo(itemInfo)
        }
    }
}

/**
 * Sums the center distances between neighbouring nodes; centers (0,0), (50,2), (100,0) total
 * (100,4), which counts as a row.
 */
private fun hasSmallSpread(nodes: List<SemanticsNode>): Boolean {
    // Needed because reduce throws on the empty pair list that a single node yields.
    if (nodes.size < 2) return true
    val positions = nodes.zipWithNext { a, b ->
        Offset(
            abs(a.boundsInRoot.center.x - b.boundsInRoot.center.x),
            abs(a.boundsInRoot.center.y - b.boundsInRoot.center.y),
        )
    }
    val total = positions.reduce { acc, offset -> acc + offset }
    return total.y < total.x
}

private fun toRangeInfo(range: CollectionInfo): CollectionInfoCompat {
    // Always reported as non-hierarchical with selection mode 0.
    return CollectionInfoCompat.obtain(range.rowCount, range.columnCount, false, 0)
}
