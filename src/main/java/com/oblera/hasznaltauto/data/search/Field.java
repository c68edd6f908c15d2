/*
 * Describes one search form input as mapped by Gson from JSON: name, kind, key list, start and end
 * bounds, prefix, suffix, regexp, label and default key-value pairs. The keys and defaults getters
 * return an empty immutable list instead of null. The joined default string is cached on first
 * use. The class is Parcelable: writeToParcel and the Parcel constructor copy every mapped field,
 * including the two deprecated ones. The transient cache is not copied and is rebuilt after
 * unparcelling.
 */
package com.oblera.hasznaltauto.data.search;

import app.textutil.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.hasznaltauto.data.KeyValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Field implements Parcelable {
    /**
     * Parcelable types must expose this static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel in) {
            return new Field(in);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    };

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private FieldType type;

    @SerializedName("array")
    private String array;

    @SerializedName("depends")
    private String depends;

    @SerializedName("keys")
    private List<String> keys;

    @SerializedName("start")
    private int start;

    @SerializedName("end")
    private int end;

    @Deprecated
    @SerializedName("order")
    private String order;

    @SerializedName("multiple")
    private boolean multiple;

    @SerializedName("threeState")
    private boolean threeState;

    @SerializedName("inputType")
    private String inputType;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("suffix")
    private String suffix;

    @SerializedName("regexp")
    private String regexp;

    @SerializedName("label")
    private String label;

    @SerializedName("index")
    private String index;

    @Deprecated
    @SerializedName("unit")
    private String unit;

    /**
     * The JSON key "default" is a Java keyword, so the field is named defaults and mapped by
     * SerializedName.
     */
    @SerializedName("default")
    private List<KeyValue> defaults;

    /**
     * Kept as an int; isChecked returns it unchanged rather than as a boolean.
     */
    @SerializedName("checked")
    private int checked;

    @SerializedName("next")
    private String next;

    private transient String defaultString;

    public String getArrayName() {
        return array;
    }

    /**
     * Builds a new set on each call, so duplicate keys collapse and an absent defaults list yields
     * an empty set.
     */
    public HashSet<String> getDefaultKeys() {
        HashSet<String> defaultKeys = new HashSet<>();
        for (KeyValue def : getDefaults()) {
            defaultKeys.add(def.getKey());
        }
        return defaultKeys;
    }

    public String getDefaultString() {
        // Joined once from the raw defaults list and then reused.
        if (defaultString == null) {
            defaultString = TextHelper.joinKeyValues(defaults, 0);
        }
        return defaultString;
    }

    public List<KeyValue> getDefaults() {
        if (defaults == null) {
            return Collections.emptyList();
        }
        return defaults;
    }

    public String getDepends() {
        return depends;
    }

    public int getEnd() {
        return end;
    }

    public String getIndex() {
        return index;
    }

    public String getInputType() {
        return inputType;
    }

    public List<String> getKeys() {
        if (keys == null) {
            return Collections.emptyList();
        }
        return keys;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getNext() {
        return next;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRegexp() {
        return regexp;
    }

    public int getStart() {
        return start;
    }

    public String getSuffix() {
        return suffix;
    }

    public FieldType getType() {
        return type;
    }

    public boolean hasCategory() {
        // Reads the raw keys, so null keys give false instead of failing on contains.
        return null != keys && keys.contains("kategoria");
    }

    public int isChecked() {
        return checked;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public boolean isThreeState() {
        return threeState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // A null type is written as -1; otherwise its ordinal is written, for example 1 for range.
        // The reader maps it back through FieldType.values(), so both sides depend on the enum's
        // constant order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.array);
        dest.writeString(this.depends);
        // writeStringList writes a -1 length for null, and createStringArrayList turns that back
        // into null, so null keys survive the round trip.
        dest.writeStringList(this.keys);
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        // Write order must match the Parcel constructor read by read; defaultString is not
        // written and comes back as null.
        dest.writeString(this.order);
        // Booleans are written as one byte, 1 or 0, and read back as non-zero.
        dest.writeByte(this.multiple ? (byte) 1 : (byte) 0);
        dest.writeByte(this.threeState ? (byte) 1 : (byte) 0);
        dest.writeString(this.inputType);
        dest.writeString(this.prefix);
        dest.writeString(this.suffix);
        dest.writeString(this.regexp);
        dest.writeString(this.label);
        dest.writeString(this.index);
        dest.writeString(this.unit);
        // Elements go through writeList, so each KeyValue must be writable by Parcel. A null list
        // comes back empty, because the reader always fills a new ArrayList.
        dest.writeList(this.defaults);
        dest.writeInt(this.checked);
        dest.writeString(this.next);
    }

    public Field() {
    }

    protected Field(Parcel in) {
        this.name = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : FieldType.values()[tmpType];
        this.array = in.readString();
        this.depends = in.readString();
        this.keys = in.createStringArrayList();
        this.start = in.readInt();
        this.end = in.readInt();
        this.order = in.readString();
        this.multiple = in.readByte() != 0;
        this.threeState = in.readByte() != 0;
        this.inputType = in.readString();
        this.prefix = in.readString();
        this.suffix = in.readString();
        this.regexp = in.readString();
        this.label = in.readString();
        this.index = in.readString();
        this.unit = in.readString();
        this.defaults = new ArrayList<>();
        // The KeyValue class loader lets readList rebuild the elements that writeList stored.
        in.readList(this.defaults, KeyValue.class.getClassLoader());
        this.checked = in.readInt();
        this.next = in.readString();
    }
}
