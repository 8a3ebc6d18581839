/*
 * Carries one id string in a final public field; getEvent() builds one with "canShowAds",
 * getEvent(String) one with any given id.
 */
package com.vellaria.ad.event;

public class UMPEvent {

    public final String id;

    public UMPEvent( String id){
        this.id = id;
    }
    public static UMPEvent getEvent(){
        return new UMPEvent("canShowAds");
    }

    public static UMPEvent getEvent(String id){
        return new UMPEvent(id);
    }


    public String getId(){
        return id;
    }
}
