/*
 * Runs a MediaQuery off the main thread with AsyncTask and delivers the results to a ScanCallback
 * on the main thread. The type value picks the work: 0 loads folders and marks previously chosen
 * items as selected, and 1 loads the saved items. doInBackground fills a ScanResult, and
 * onPostExecute reads the fields for the same type, so any other type gives no callback.
 */
package com.welvanor.party.party_utils.h;

import android.content.Context;
import android.os.AsyncTask;

import com.welvanor.party.party_model.PartyItem;
import com.welvanor.party.party_model.PartyItemList;

import java.util.ArrayList;
import java.util.List;

public class MediaScanTask extends AsyncTask<Void, Void, MediaScanTask.ScanResult> {

    /**
     * Only the fields for the chosen type are set; the rest stay null.
     */
    static class ScanResult {
        private ArrayList<PartyItem> whatsAppItems;
        private ArrayList<PartyItemList> folders;
        private ArrayList<PartyItem> items;
    }

    public interface ScanCallback {
        void onScanCallback(ArrayList<PartyItemList> folders, ArrayList<PartyItem> items);

        void onScanCallbackWhatsApp(ArrayList<PartyItem> items);
    }

    private Context context;
    private int type;
    private List<PartyItem> items;
    private MediaQuery mediaQuery;
    private ScanCallback callback;

    public MediaScanTask(Context context,
                         int type,
                         List<PartyItem> items,
                         MediaQuery mediaQuery,
                         ScanCallback callback) {
        this.context = context;
        this.type = type;
        this.items = items;
        this.mediaQuery = mediaQuery;
        this.callback = callback;
    }

    @Override
    protected ScanResult doInBackground(Void... voids) {
        ScanResult result = new ScanResult();
        ArrayList<PartyItem> selectedItems = new ArrayList<>();
        switch (type) {
            case 0:
                ArrayList<PartyItemList> folders = mediaQuery.getFolders();
                if (items != null && !items.isEmpty()) {
                    // Index 0 is the combined "All" list that getFolders builds first.
                    List<PartyItem> folderItems = folders.get(0).getItems();
                    // Every passed item is compared with every row, so 2 items over 500 rows makes
                    // 1,000 equals checks. Each matching row is flagged and collected once per
                    // item it equals.
                    for (PartyItem partyItem : items) {
                        for (int i = 0; i < folderItems.size(); i++) {
                            PartyItem item = folderItems.get(i);
                            if (partyItem.equals(item)) {
                                item.setSelected(true);
                                selectedItems.add(item);
                            }
                        }
                    }
                }
                result.folders = folders;
                result.items = selectedItems;
                break;
            case 1:
                result.whatsAppItems = mediaQuery.getSavedItems(context);
                break;
        }
        return result;
    }

    @Override
    protected void onPostExecute(ScanResult result) {
        // The callback is called without a null check, so one must be supplied.
        switch (type) {
            case 0:
                callback.onScanCallback(result.folders, result.items);
                break;
            case 1:
                callback.onScanCallbackWhatsApp(result.whatsAppItems);
                break;
        }
    }
}
