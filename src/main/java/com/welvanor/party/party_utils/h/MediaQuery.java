/*
 * Reads image rows from MediaStore's external images table through the ContentResolver and turns
 * each row into a PartyItem. getFolders scans every image, drops or flags rows that the size and
 * name filters match, and returns a sorted "All" list followed by one sorted list per bucket name.
 * getSavedItems runs a second query restricted by a LIKE pattern on the file path and returns a
 * flat list. Both queries share one projection, so the cursor indexes 0 to 6 in both loops follow
 * its order.
 */
package com.welvanor.party.party_utils.h;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.welvanor.party.party_model.PartyItem;
import com.welvanor.party.party_model.PartyItemList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MediaQuery {
    private Context context;
    /**
     * The order here fixes the cursor indexes: 0 path, 1 bucket name, 2 MIME type, 3 date added, 4
     * latitude, 5 longitude, 6 size.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.SIZE
    };

    private Filter<Long> sizeFilter;
    private Filter<String> nameFilter;
    /**
     * When false, rows matched by either filter are skipped; when true, they are kept and marked
     * favorite.
     */
    private boolean keepFiltered;

    public MediaQuery(Context context,
                      Filter<Long> sizeFilter,
                      Filter<String> nameFilter,
                      Filter<Long> durationFilter,
                      boolean keepFiltered) {
        this.context = context;
        this.sizeFilter = sizeFilter;
        this.nameFilter = nameFilter;
        this.keepFiltered = keepFiltered;
    }

    /**
     * Adds each kept row to allPartyItemsList and to the map entry for its bucket name, creating
     * that entry the first time the name appears. The same item object is therefore held by two
     * lists.
     */
    private void collectImages(Map<String, PartyItemList> partyItemListMap, PartyItemList allPartyItemsList) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        // With no selection, arguments or sort order, every image row comes back in the provider's
        // default order; getFolders sorts afterwards.
        cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                null,
                null,
                null);

        // A null cursor leaves both outputs unchanged.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Get the field values
                String key = cursor.getString(0);
                String folderName = cursor.getString(1);
                String type = cursor.getString(2);
                long time = cursor.getLong(3);
                float lat = cursor.getFloat(4);
                float longitude = cursor.getFloat(5);
                long size = cursor.getLong(6);

                // Build an item from the current row
                PartyItem partyItem = new PartyItem();
                // Items from this query get count 1; collectSavedItems sets 2.
                partyItem.setCount(1);
                partyItem.setKey(key);
                partyItem.setTitle(folderName);
                partyItem.setSubtitle(type);
                partyItem.setTime(time);
                // Latitude is stored through setProgress and longitude through setSpeed.
                partyItem.setProgress(lat);
                partyItem.setSpeed(longitude);
                partyItem.setSize(size);

                // With keepFiltered false, a size match skips the row before the name filter is
                // tried. With true, the row is flagged and the name filter can only set the same
                // flag again.
                if (sizeFilter != null && sizeFilter.matches(size)) {
                    if (!keepFiltered) {
                        continue;
                    }
                    partyItem.setFavorite(true);
                }

                // The name filter is tested against the MIME type string, not the folder name.
                if (nameFilter != null && nameFilter.matches(type)) {
                    if (!keepFiltered) {
                        continue;
                    }
                    partyItem.setFavorite(true);
                }

                allPartyItemsList.addItem(partyItem);

                // A null bucket name is a valid HashMap key, so such rows share one list whose
                // name is null.
                PartyItemList itemList = partyItemListMap.get(folderName);
                if (itemList != null) {
                    itemList.addItem(partyItem);
                } else {
                    itemList = new PartyItemList();
                    itemList.setName(folderName);
                    itemList.addItem(partyItem);
                    partyItemListMap.put(folderName, itemList);
                }
            }
            cursor.close();
        }
    }

    /**
     * Collects rows whose path matches the LIKE pattern, with no size or name filtering. Each item
     * goes into savedPartyItems and into a single map entry named "all".
     */
    private void collectSavedItems(Map<String, PartyItemList> partyItemListMap, ArrayList<PartyItem> savedPartyItems) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        String likeOperatorHack = "%Boo/Booinsta%";
        // The ? placeholder is bound to the pattern; its % wildcards match any text before and
        // after, so any path containing the middle part qualifies.
        cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                MediaStore.Files.FileColumns.DATA + " like?",
                new String[]{likeOperatorHack},
                null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Get the field values
                String key = cursor.getString(0);
                String folderName = cursor.getString(1);
                String type = cursor.getString(2);
                long time = cursor.getLong(3);
                float lat = cursor.getFloat(4);
                float longitude = cursor.getFloat(5);
                long size = cursor.getLong(6);

                // Build an item from the current row
                PartyItem partyItem = new PartyItem();
                partyItem.setCount(2);
                partyItem.setKey(key);
                partyItem.setTitle(folderName);
                partyItem.setSubtitle(type);
                partyItem.setTime(time);
                partyItem.setProgress(lat);
                partyItem.setSpeed(longitude);
                partyItem.setSize(size);

                savedPartyItems.add(partyItem);

                PartyItemList itemList = partyItemListMap.get("all");
                if (itemList != null) {
                    itemList.addItem(partyItem);
                } else {
                    itemList = new PartyItemList();
                    itemList.setName("all");
                    itemList.addItem(partyItem);
                    partyItemListMap.put("all", itemList);
                }
            }
            cursor.close();
        }
    }

    public ArrayList<PartyItemList> getFolders() {
        // items grouped by folder name
        Map<String, PartyItemList> partyItemListMap = new HashMap<>();
        PartyItemList allPartyItemsList = new PartyItemList();
        allPartyItemsList.setExpanded(true);
        allPartyItemsList.setName("All");
        collectImages(partyItemListMap, allPartyItemsList);
        ArrayList<PartyItemList> folders = new ArrayList<>();
        // Sorting relies on PartyItem's natural ordering.
        Collections.sort(allPartyItemsList.getItems());
        // The combined list is always added first, so index 0 is "All"; MediaScanTask relies on
        // this.
        folders.add(allPartyItemsList);
        // HashMap iteration order is unspecified, so the per-folder lists follow no set order
        // after "All".
        for (Map.Entry<String, PartyItemList> entry : partyItemListMap.entrySet()) {
            PartyItemList partyItemList = entry.getValue();
            Collections.sort(partyItemList.getItems());
            folders.add(partyItemList);
        }
        return folders;
    }

    /**
     * The map filled by collectSavedItems is local and is dropped; only the flat list is returned.
     */
    public ArrayList<PartyItem> getSavedItems(Context context) {
        HashMap<String, PartyItemList> savedItemsMap = new HashMap<>();
        ArrayList<PartyItem> savedPartyItems = new ArrayList<>();
        collectSavedItems(savedItemsMap, savedPartyItems);
        return savedPartyItems;
    }
}
