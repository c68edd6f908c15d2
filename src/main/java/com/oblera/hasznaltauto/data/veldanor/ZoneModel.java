/*
 * Holds a zone id together with minimum and maximum ad width and height. The constructor turns two
 * size codes from VeldanorZoneHandler (0 rectangle, 1 cube) into dimensions and marks the zone
 * invalid when the id is -1. For example, getZone(ADV_DETAIL) passes cube codes for both and gets
 * min 300x200, max 480x300.
 */
package com.oblera.hasznaltauto.data.veldanor;

/**
 * Zone id with its minimum and maximum ad sizes
 */

public class ZoneModel {

    private static final int MIN_RETANGLE_WIDTH = 320;
    private static final int MIN_RETANGLE_HEIGHT = 50;

    private static final int MAX_RETANGLE_WIDTH = 480;
    private static final int MAX_RETANGLE_HEIGHT = 160;

    private static final int MIN_CUBE_WIDTH = 300;
    private static final int MIN_CUBE_HEIGHT = 200;

    private static final int MAX_CUBE_WIDTH = 480;
    private static final int MAX_CUBE_HEIGHT = 300;


    private int zoneId;
    private boolean isValid;

    private int minWidth;
    private int maxWidth;

    private int minHeight;
    private int maxHeigth;


    public ZoneModel(int id, int min, int max) {
        setZoneId(id);
        setMinSize(min);
        setMaxSize(max);
        // Validity depends only on the id argument, so calling it after the size setters changes
        // nothing.
        setValid(id);

    }

    private void setMaxSize(@VeldanorZoneHandler.MaxSizeDef int max) {
        // A code other than 0 or 1 matches no case and leaves the maximum width and height at 0.
        switch (max) {
            case VeldanorZoneHandler.MAX_SIZE_RETANGLE:
                setMaxWidth(MAX_RETANGLE_WIDTH);
                setMaxHeigth(MAX_RETANGLE_HEIGHT);
                break;
            case VeldanorZoneHandler.MAX_SIZE_CUBE:
                setMaxWidth(MAX_CUBE_WIDTH);
                setMaxHeigth(MAX_CUBE_HEIGHT);
                break;
        }
    }

    private void setMinSize(@VeldanorZoneHandler.MinSizeDef int min) {
        // As with setMaxSize, an unknown code leaves the minimum width and height at 0.
        switch (min) {
            case VeldanorZoneHandler.MIN_SIZE_RECTANGLE:
                setMinWidth(MIN_RETANGLE_WIDTH);
                setMinHeight(MIN_RETANGLE_HEIGHT);
                break;
            case VeldanorZoneHandler.MIN_SIZE_CUBE:
                setMinWidth(MIN_CUBE_WIDTH);
                setMinHeight(MIN_CUBE_HEIGHT);
                break;
        }
    }

    public int getMaxHeigth() {
        return maxHeigth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getZoneId() {
        return zoneId;
    }


    /**
     * Return an empty string if id is not valid otherwise the id as string
     *
     * @return id string value
     */
    public String getZoneIdAsString() {
        // An invalid zone gives "" here while getZoneId still returns -1; a valid id such as 42
        // gives "42".
        return isValid() ? String.valueOf(this.zoneId) : "";
    }

    public boolean isValid() {
        return this.isValid;
    }

    public void setMaxHeigth(int maxHeigth) {
        this.maxHeigth = maxHeigth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setValid(int id) {
        // Only -1 (VeldanorZoneHandler.ADV_ERROR) is invalid; every other id, 0 included, counts
        // as valid.
        this.isValid = !(id == -1);
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
}
