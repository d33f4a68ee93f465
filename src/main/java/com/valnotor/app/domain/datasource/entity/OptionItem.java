/*
 * Describes one row of an options list and lets it travel through a Parcel, for example inside a
 * Bundle. The static factories set only the type and the fields that kind of row uses, leaving the
 * rest at zero or null. writeToParcel and the private Parcel constructor handle the same eleven
 * fields in the same order, because a Parcel is read back by position, so any added field must go
 * into both at the same place.
 */
package com.valnotor.app.domain.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionItem implements Parcelable {
    public static final Creator<OptionItem> CREATOR = new OptionItemCreator();

    public ItemType type;
    public int labelId;
    public int titleId;
    public String title;
    public int iconId;
    public String subtitle;
    public int colorId;
    public int flags;
    public int extraFlags;
    public int position;
    public int disabledMessageId;
    // Not written to the parcel
    public int id;

    public static OptionItem headerItem(int labelId) {
        OptionItem item = new OptionItem();
        item.type = ItemType.HEADER;
        // The argument is stored in titleId, not labelId, so a header keeps labelId at 0.
        item.titleId = labelId;
        return item;
    }

    public static OptionItem item(int labelId, int position) {
        OptionItem item = new OptionItem();
        item.type = ItemType.ITEM;
        item.labelId = labelId;
        item.position = position;
        return item;
    }

    public static OptionItem delimiterItem() {
        OptionItem item = new OptionItem();
        item.type = ItemType.DELIMITER;
        return item;
    }

    public OptionItem() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores the enum as a Serializable and accepts null, so a default-constructed
        // item with no type survives the round trip.
        dest.writeValue(this.type);
        dest.writeInt(this.labelId);
        dest.writeInt(this.titleId);
        dest.writeString(this.title);
        dest.writeInt(this.iconId);
        dest.writeString(this.subtitle);
        dest.writeInt(this.colorId);
        dest.writeInt(this.flags);
        dest.writeInt(this.extraFlags);
        dest.writeInt(this.position);
        dest.writeInt(this.disabledMessageId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild items from a Parcel and to allocate arrays of them.
     */
    public static class OptionItemCreator implements Creator<OptionItem> {
        @Override
        public OptionItem createFromParcel(Parcel source) {
            return new OptionItem(source);
        }

        @Override
        public OptionItem[] newArray(int size) {
            return new OptionItem[size];
        }
    }

    private OptionItem(Parcel in) {
        this.type = (ItemType) in.readValue(ItemType.class.getClassLoader());
        this.labelId = in.readInt();
        this.titleId = in.readInt();
        this.title = in.readString();
        this.iconId = in.readInt();
        this.subtitle = in.readString();
        this.colorId = in.readInt();
        this.flags = in.readInt();
        this.extraFlags = in.readInt();
        this.position = in.readInt();
        this.disabledMessageId = in.readInt();
    }

    public enum ItemType {
        HEADER,
        TASK_HEADER,
        PROJECT_HEADER,
        ACTION_BUTTON,
        ITEM,
        DISABLED_ITEM,
        DELIMITER,
    }
}
