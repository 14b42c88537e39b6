/*
 * Groups PartyItem objects under a name with an expanded flag. It sends the whole group through
 * Android Parcels by writing the name, the item list and the flag, and reads them back in that
 * same order. Items keep the order of addItem calls, and getItems returns the live list, so
 * changes made through it show in the group.
 */
package com.welvanor.party.party_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PartyItemList implements Parcelable {

    public static final Creator<PartyItemList> CREATOR = new Creator<PartyItemList>() {
        @Override
        public PartyItemList createFromParcel(Parcel in) {
            return new PartyItemList(in);
        }

        @Override
        public PartyItemList[] newArray(int size) {
            return new PartyItemList[size];
        }
    };
    private String name;
    private boolean expanded;
    /**
     * Starts empty so addItem works on a new instance; the Parcel constructor replaces it with the
     * list it reads back.
     */
    private ArrayList<PartyItem> items = new ArrayList<>();

    public PartyItemList() {
    }

    protected PartyItemList(Parcel in) {
        name = in.readString();
        // Rebuilds each element with PartyItem.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        items = in.createTypedArrayList(PartyItem.CREATOR);
        expanded = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(items);
        dest.writeByte((byte) (expanded ? 1 : 0));
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void addItem(PartyItem item) {
        items.add(item);
    }

    public ArrayList<PartyItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
