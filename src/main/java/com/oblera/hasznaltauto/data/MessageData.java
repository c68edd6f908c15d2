/*
 * Plain holder for one notification message, filled through the title/type constructor or by Gson,
 * which matches JSON keys to the field names because none carry SerializedName.
 */
package com.oblera.hasznaltauto.data;

public class MessageData {
    public static final int HEADER = 1234;
    private String title;
    private int type;
    private int talalatDb;
    private String searchParams;

    public MessageData(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public MessageData() {

    }

    public String getSearchParams() {
        return searchParams;
    }

    public int getTalalatDb() {
        return talalatDb;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
