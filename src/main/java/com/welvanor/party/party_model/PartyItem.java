/*
 * Represents one listed entry, identified by a string key and carrying title, time, progress,
 * speed, size and count figures plus selected and favorite flags. It travels through Android
 * Parcels, where the reading constructor and writeToParcel must keep the same field order. It
 * sorts newest-first by time. Equality and hashing both use the key when it is set, so two items
 * with the same key act as one in sets and maps.
 */
package com.welvanor.party.party_model;

import android.os.Parcel;
import android.os.Parcelable;

public class PartyItem implements Parcelable, Comparable<PartyItem> {
    public static final Creator<PartyItem> CREATOR = new Creator<PartyItem>() {
        @Override
        public PartyItem createFromParcel(Parcel in) {
            return new PartyItem(in);
        }

        @Override
        public PartyItem[] newArray(int size) {
            return new PartyItem[size];
        }
    };
    private String key;
    private String title;
    private String subtitle;
    private long time;
    private float progress;
    private float speed;
    private long size;
    private long offset;
    private String info;
    private int count;
    private boolean selected;
    private boolean favorite;


    public PartyItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field
     * needs the same change in both places, or values land in the wrong fields.
     */
    protected PartyItem(Parcel in) {
        key = in.readString();
        title = in.readString();
        subtitle = in.readString();
        time = in.readLong();
        progress = in.readFloat();
        speed = in.readFloat();
        size = in.readLong();
        offset = in.readLong();
        info = in.readString();
        count = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte means true.
        selected = in.readByte() != 0;
        favorite = in.readByte() != 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(PartyItem item) {
        // Subtracts this time from the other item's time, so later items sort first: with this
        // time 100 and the other 40, the difference is 40 - 100 = -60, which places this item
        // earlier.
        long timeDiff = item.getTime() - getTime();

        // Clamps the long difference into int range before the cast, because casting a gap larger
        // than Integer.MAX_VALUE would wrap and could flip the sign of the result.
        if (timeDiff > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (timeDiff < -Integer.MAX_VALUE) {
            return -Integer.MAX_VALUE;
        } else {
            return (int) timeDiff;
        }
    }

    @Override
    public boolean equals(Object o) {

        if (null != o && o instanceof PartyItem) {

            String key = ((PartyItem) o).getKey();

            // The keys decide equality only when both are non-null; otherwise the comparison falls
            // back to object identity.
            if (null != this.key && null != key) {
                return this.key.equals(key);
            }
        }

        return super.equals(o);
    }



    public long getTime() {
        return time;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        // Hashes the key the same way equals compares it, so items with equal keys always get
        // equal hash codes.
        return null != key ? key.hashCode() : super.hashCode();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeLong(time);
        dest.writeFloat(progress);
        dest.writeFloat(speed);
        dest.writeLong(size);
        dest.writeLong(offset);
        dest.writeString(info);
        dest.writeInt(count);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    public void setTime(long time) {
        this.time = time;
    }
}
