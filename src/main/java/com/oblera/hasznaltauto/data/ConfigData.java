/*
 * Tree node of key/value config entries that Gson reads from short JSON keys, with child entries
 * in items. getItemByLevel finds a child by a path of keys. getSelectListItems flattens the first
 * two levels into SelectListItem objects, links each child to its parent item and caches the
 * result on the node.
 */
package com.oblera.hasznaltauto.data;

import java.util.ArrayList;
import java.util.List;

import model.SelectListItem;

import com.google.gson.annotations.SerializedName;

public class ConfigData {

    @SerializedName("v")
    private String value;

    @SerializedName("k")
    private String key;


    @SerializedName("i")
    private List<ConfigData> items = new ArrayList<>();

    private transient List<SelectListItem> selectListItems;
    //transient --> not serialized


    private void addChild(List<SelectListItem> list, SelectListItem firstParent, SelectListItem child) {
        list.add(child);
        firstParent.addChild(child);
    }

    public ConfigData getItemByLevel(List<String> path_list, int i) {
        //int i - > depth for recursion
        if (path_list == null || path_list.isEmpty())
            return this;
        // Once i reaches the end of the path there is nothing left to match: null.
        if (path_list.size() > i) {
            // Only this node's direct items are searched, and the first item whose key equals
            // path_list[i] is returned without descending into it. If none matches, the next path
            // key is tried against the same items: path ["a","b"] returns the item keyed "b" when
            // none is keyed "a", and null when neither exists.
            for (ConfigData configData : items) {
                if (path_list.get(i).equals(configData.getKey()))
                    return configData;
            }
            return getItemByLevel(path_list, i + 1);
        }

        return null;

    }

    public List<ConfigData> getItems() {
        return items;
    }

    public String getKey() {
        return key;
    }


    /**
     * @return the cached list of SelectListItem items, built from the items and their direct children
     * @see SelectListItem
     */
    public List<SelectListItem> getSelectListItems() {


        // The list is built only once, so changes made to items after the first call do not show
        // up in it.
        if (selectListItems != null) {
            return selectListItems;
        }

        selectListItems = new ArrayList<SelectListItem>();
        for (ConfigData data : items) {
            SelectListItem firstParent;
            firstParent = new SelectListItem(data.key, data.getValue());
            selectListItems.add(firstParent);
            if (data.getItems() == null || data.getItems().size() <= 0) {
                continue;
            }
            // Each child is added to the flat list right after its parent and also to the parent's
            // own children, and it carries the parent's key; grandchildren are never read.
            for (ConfigData childData : data.getItems()) {
                // create item with parent key
                SelectListItem childSelectItem = new SelectListItem(childData.key, childData.getValue(), data.getKey());
                addChild(selectListItems, firstParent, childSelectItem);
            }
        }

        return selectListItems;
    }


    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
