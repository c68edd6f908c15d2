/*
 * Gson-mapped search form line holding a name, label, view type, its fields and optional nested
 * children. The static processingForSearch methods turn raw bricks into a flat list of lines. They
 * drop any brick named "results" and any type isSupported rejects. They split switchList,
 * doubleList, listSwitch and, in the one-argument form, doubleListText into one brick per Field,
 * and switchList and doubleList can be preceded by the source brick retyped as a header. The
 * expansion helpers change the type of the input bricks in place with setType.
 */
package com.oblera.hasznaltauto.data.search;

import app.textutil.TextHelper;

import com.oblera.hasznaltauto.enums.ViewTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Brick {

    @SerializedName("name")
    private String name;

    @SerializedName("label")
    private String label;

    @SerializedName("type")
    private ViewTypeEnum type;

    @SerializedName("fields")
    private List<Field> fields;

    private List<Brick> children;

    /**
     * Transient, so Gson skips it; only the constructors taking an index or a Field set it.
     */
    private transient String index;

    /**
     * Transient cache of the normalized label, filled lazily by searchField().
     */
    private transient String searchField;

    public Brick() {
    }

    /**
     * The header flag applies to both switchList and doubleList here; doubleListText is not split
     * in this form and passes through unchanged via default.
     */
    public static List<Brick> processingForSearch(List<Brick> ret, boolean header) {
        List<Brick> normalizedBricks = new ArrayList<>();

        for (Brick brick : ret) {
            if (brick.getName().equals("results")) {
                continue;
            }
            // Filtering comes before the switch, so unsupported types such as header or switchItem
            // never reach the output or the expansion helpers.
            if (!isSupported(brick)) {
                continue;
            }
            switch (brick.getType()) {
                case switchList:
                    switchListProc(header, normalizedBricks, brick);
                    break;
                case doubleList:
                    doubleListProc(header, normalizedBricks, brick);
                    break;
                case listSwitch:
                    listSwitchProc(normalizedBricks, brick);
                    break;
                default:
                    normalizedBricks.add(brick);
                    break;
            }
        }

        return normalizedBricks;
    }

    /**
     * Fixed choices: switchList always gets a header, doubleList never does, and doubleListText is
     * split per field.
     */
    public static List<Brick> processingForSearch(List<Brick> ret) {
        List<Brick> normalizedBricks = new ArrayList<>();

        for (Brick brick : ret) {
            if (brick.getName().equals("results")) {
                continue;
            }
            if (!isSupported(brick)) {
                continue;
            }
            switch (brick.getType()) {
                case switchList:
                    switchListProc(true, normalizedBricks, brick);
                    break;
                case doubleList:
                    doubleListProc(false, normalizedBricks, brick);
                    break;
                case listSwitch:
                    listSwitchProc(normalizedBricks, brick);
                    break;
                case doubleListText:
                    doubleListTextProc(normalizedBricks, brick);
                    break;
                default:
                    normalizedBricks.add(brick);
                    break;
            }
        }

        return normalizedBricks;
    }

    /**
     * Example: header true with three fields appends four entries: the input brick retyped to
     * header, then three switches. The four-argument constructor leaves fields null, so the switch
     * bricks report an empty field list.
     */
    private static void switchListProc(boolean header, List<Brick> normalizedMenu, Brick brick) {
        if (header) {
            brick.setType(ViewTypeEnum.header);
            normalizedMenu.add(brick);
        }
        for (Field f : brick.getFields()) {
            normalizedMenu.add(new Brick(f.getName(), f.getLabel(), f.getIndex(),
                    f.isThreeState() ? ViewTypeEnum.threeStateSwitch : ViewTypeEnum.switchItem));
        }
    }

    private static void doubleListProc(boolean header, List<Brick> normalizedMenu, Brick brick) {
        // The range check wins over the header flag: when every field is a range, or there are
        // none, the brick is kept whole as one range line.
        if (brick.isRange()) {
            brick.setType(ViewTypeEnum.range);
            normalizedMenu.add(brick);
        } else {
            if (header) {
                brick.setType(ViewTypeEnum.header);
                normalizedMenu.add(brick);
            }
            for (Field f : brick.getFields()) {
                // Each list brick wraps its single Field, so getFields on it returns that one
                // field.
                normalizedMenu.add(new Brick(f, ViewTypeEnum.list));
            }
        }
    }

    private static void doubleListTextProc(List<Brick> normalizedMenu, Brick brick) {
        // next starts as null, so fields before the first name with a marka_id, modell_id or
        // tipusjel prefix add nothing.
        Brick next = null;
        for (Field f : brick.getFields()) {
            if (f.getName().startsWith("marka_id") || f.getName().startsWith("modell_id")) {
                next = new Brick(f, ViewTypeEnum.list);
            } else if (f.getName().startsWith("tipusjel")) {
                next = new Brick(f, ViewTypeEnum.text);
            }
            if (next != null) {
                normalizedMenu.add(next);
            }
        }
    }

    /**
     * Needs at least two fields, or get(1) throws IndexOutOfBoundsException. Any fields past the
     * second are ignored, and the input brick itself is not added. Example: [range, x] gives a
     * range line then a switchItem.
     */
    private static void listSwitchProc(List<Brick> normalizedMenu, Brick brick) {
        final Field main = brick.getFields().get(0);
        normalizedMenu.add(new Brick(main,
                FieldType.range.equals(main.getType()) ? ViewTypeEnum.range : ViewTypeEnum.list));
        normalizedMenu.add(new Brick(brick.getFields().get(1), ViewTypeEnum.switchItem));
    }

    /**
     * Looks up given type whether the system is able or not to handle creating view widget
     * (SearchFormTypeFactory.isSupported hands on to this, so the model does not need the views).
     *
     * @param brick {@link Brick}
     * @return boolean true if it has found
     */
    public static boolean isSupported(Brick brick) {
        // Whitelist of eleven types; every other constant, including header, switchItem,
        // threeStateSwitch, expandable, additional and advancedSearchView, returns false.
        switch (brick.getType()) {
            case text:
                return true;
            case cityChooser:
                return true;
            case list:
                return true;
            case range:
                return true;
            case listSwitch:
                return true;
            case doubleText:
                return true;
            case switchList:
                return true;
            case doubleList:
                return true;
            case doubleTextList:
                return true;
            case doubleListText:
                return true;
            case priorityAdsView:
                return true;
            default:
                return false;
        }
    }

    public Brick(String name, String label, String index, ViewTypeEnum type) {
        this.name = name;
        this.label = label;
        this.index = index;
        this.type = type;
    }

    public Brick(Field field, ViewTypeEnum type) {
        this.name = field.getName();
        this.label = field.getLabel();
        this.index = field.getIndex();
        this.type = type;
        // A mutable one-element list holding the given field.
        this.fields = new ArrayList<>(Collections.singleton(field));
    }

    public void addChild(Brick brick) {
        // The list is created on first add, so getChildren returns null until a child is added.
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(brick);
    }

    public List<Brick> getChildren() {
        return children;
    }

    public List<Field> getFields() {
        // The empty list is immutable, so callers must not add to the returned list.
        if (fields == null) {
            return Collections.emptyList();
        }
        return fields;
    }

    public String getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public ViewTypeEnum getType() {
        return type;
    }

    public boolean isRange() {
        // Reads through getFields, so a brick with null fields counts as a range.
        for (Field field : getFields()) {
            if (!FieldType.range.equals(field.getType())) {
                return false;
            }
        }
        return true;
    }

    public String searchField() {
        // Headers always give an empty string and never fill the cache. Other types compute the
        // value from the label on first call and reuse it afterwards.
        if (ViewTypeEnum.header.equals(type)) return "";
        if (searchField == null)
            searchField = TextHelper.normalizeForSearch(label, false);
        return searchField;
    }

    /**
     * The processing helpers call this on the input bricks, so callers holding those bricks see
     * the new type.
     */
    public void setType(ViewTypeEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Brick{" +
                "name='" + name + '\'' +
                ", label='" + label + '\'' +
                ", type=" + type +
                ", fields=" + fields +
                ", children=" + children +
                ", index='" + index + '\'' +
                ", searchField='" + searchField + '\'' +
                '}';
    }

}
