/*
 * A node in a tree of select-list rows. Key, label and parent key are fixed when the row is built.
 * Children are appended in call order through addChild and read back through getChildren.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a select list built from a config tree (ConfigData.getSelectListItems): a key, the
 * label shown, the key of its parent row (null on the top level) and the rows under it.
 */
public class SelectListItem {

    private final String key;
    private final String label;
    private final String parentKey;
    /**
     * getChildren hands out this list itself, so a caller that adds to the returned list changes
     * this row's children too.
     */
    private final List<SelectListItem> children = new ArrayList<>();

    public SelectListItem(String key, String label) {
        this(key, label, null);
    }

    public SelectListItem(String key, String label, String parentKey) {
        this.key = key;
        this.label = label;
        this.parentKey = parentKey;
    }

    public void addChild(SelectListItem child) {
        children.add(child);
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getParentKey() {
        return parentKey;
    }

    public List<SelectListItem> getChildren() {
        return children;
    }
}
