/*
 * Each Holder object creates its own PartyNativeAds when it is built and returns that same object
 * from getInstance.
 */
package com.welvanor.party.party_nativeAdTemplates;

public class PartyNativeAds {

    public static class Holder {
        private  PartyNativeAds instance = new PartyNativeAds();

        public PartyNativeAds getInstance (){
            return instance;
        }
    }
}
