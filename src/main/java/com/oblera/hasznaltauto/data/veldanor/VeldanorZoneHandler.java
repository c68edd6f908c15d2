package com.oblera.hasznaltauto.data.veldanor;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps list positions and screens to veldanor zones
 * <p>
 * -1 - invalid zone id
 */

public class VeldanorZoneHandler {


    //Size definitions
    static final int MIN_SIZE_RECTANGLE = 0;
    /**
     * The rectangle min and max values are both 0, and the cube values are both 1, so one number
     * chooses both bounds.
     */
    static final int MAX_SIZE_RETANGLE = 0;

    static final int MIN_SIZE_CUBE = 1;
    static final int MAX_SIZE_CUBE = 1;


    /**
     * List positions double as zone ids. The first page uses 0 and 5, then each later page adds
     * 15: 17, 32, 47, up to 152.
     */
    private static final int ADV_LIST_FIRST = 0;
    private static final int ADV_LIST_FIVE = 5;
    private static final int ADV_LIST_PAGE_2 = 17;
    private static final int ADV_LIST_PAGE_3 = 32;
    private static final int ADV_LIST_PAGE_4 = 47;
    private static final int ADV_LIST_PAGE_5 = 62;
    private static final int ADV_LIST_PAGE_6 = 77;
    private static final int ADV_LIST_PAGE_7 = 92;
    private static final int ADV_LIST_PAGE_8 = 107;
    private static final int ADV_LIST_PAGE_9 = 122;
    private static final int ADV_LIST_PAGE_10 = 137;
    private static final int ADV_LIST_PAGE_11 = 152;
    /**
     * Detail-screen zone, not in the allowed list positions, so getZoneIdByListPosition never
     * returns it.
     */
    public static final int ADV_DETAIL = 922;
    public static final int ADV_ERROR = -1;


    /**
     * Zone ids for veldanor advertisement.
     * Insert here every id which important and we need to handle
     * -1 - id error
     */
    @IntDef(value = {ADV_ERROR, ADV_LIST_FIRST, ADV_DETAIL, ADV_LIST_FIVE, ADV_LIST_PAGE_2,
            ADV_LIST_PAGE_3, ADV_LIST_PAGE_4, ADV_LIST_PAGE_5, ADV_LIST_PAGE_6, ADV_LIST_PAGE_7,
            ADV_LIST_PAGE_8, ADV_LIST_PAGE_9, ADV_LIST_PAGE_10, ADV_LIST_PAGE_11})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZoneIdDef {

    }

    /**
     * Minimum sized
     * Reactangle (320x50)
     * Cube (300x200)
     */
    @IntDef(value = {MIN_SIZE_RECTANGLE, MIN_SIZE_CUBE})
    @Retention(RetentionPolicy.SOURCE)
    @interface MinSizeDef {

    }

    /**
     * Maximum sized
     * Reactangle (480x160)
     * Cube (480x300)
     */
    @IntDef(value = {MAX_SIZE_RETANGLE, MAX_SIZE_CUBE})
    @Retention(RetentionPolicy.SOURCE)
    @interface MaxSizeDef {

    }


    /**
     * Allowed position list ids where we will show ads
     */
    private static List<Integer> allowedPositions;


    /**
     * Any value not listed returns a ZoneModel with id -1, which marks it invalid, using rectangle
     * sizes.
     */
    public static ZoneModel getZone(@VeldanorZoneHandler.ZoneIdDef int interstitial) {
        switch (interstitial) {
            case ADV_LIST_FIRST:
                // Only the first list slot uses the rectangle sizes; the other zones use the cube
                // sizes.
                return new ZoneModel(6376353, VeldanorZoneHandler.MIN_SIZE_RECTANGLE, VeldanorZoneHandler.MAX_SIZE_RETANGLE);
            case ADV_DETAIL:
                return new ZoneModel(6376233, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_FIVE:
                return new ZoneModel(6376357, MIN_SIZE_CUBE, MAX_SIZE_CUBE);

            case ADV_LIST_PAGE_2:
                return new ZoneModel(6376362, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_PAGE_3:
                return new ZoneModel(6376363, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_PAGE_4:
                return new ZoneModel(6376364, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_PAGE_5:
                return new ZoneModel(6376365, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_PAGE_6:
                return new ZoneModel(6376366, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_PAGE_7:
                return new ZoneModel(6376367, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_PAGE_8:
                return new ZoneModel(6376369, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_PAGE_9:
                return new ZoneModel(6376370, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_PAGE_10:
                return new ZoneModel(6376360, MIN_SIZE_CUBE, MAX_SIZE_CUBE);
            case ADV_LIST_PAGE_11:
                return new ZoneModel(6376361, MIN_SIZE_CUBE, MAX_SIZE_CUBE);

            default:
                return new ZoneModel(ADV_ERROR,MIN_SIZE_RECTANGLE,MAX_SIZE_RETANGLE);
        }
    }

    /**
     * Return zoneID if allowed position
     * Element must be in the allowed positions array list
     *
     * @param position item position need to have a valid ad zone
     * @return -1 if not found otherwise integer zoneID
     */
    @ZoneIdDef
    public static int getZoneIdByListPosition(int position) {
        // lazily fill the allowed positions on first use
        if (allowedPositions == null || allowedPositions.isEmpty()) {
            // The list is filled only when it is null or empty.
            setDefaultPositionList();
        }
        // The position itself is returned as the zone id. For example 17 gives 17, while 18 gives
        // -1.
        if (!allowedPositions.contains(position)) return ADV_ERROR;
        return position;
    }


    /**
     * fill in the allowedPOsitions with the page values
     */
    private static void setDefaultPositionList() {
        // Same positions as the list cases in getZone, except the detail zone.
        allowedPositions = new ArrayList<>();
        allowedPositions.add(ADV_LIST_FIRST);
        allowedPositions.add(ADV_LIST_FIVE);
        allowedPositions.add(ADV_LIST_PAGE_2);
        allowedPositions.add(ADV_LIST_PAGE_3);
        allowedPositions.add(ADV_LIST_PAGE_4);
        allowedPositions.add(ADV_LIST_PAGE_5);
        allowedPositions.add(ADV_LIST_PAGE_6);
        allowedPositions.add(ADV_LIST_PAGE_7);
        allowedPositions.add(ADV_LIST_PAGE_8);
        allowedPositions.add(ADV_LIST_PAGE_9);
        allowedPositions.add(ADV_LIST_PAGE_10);
        allowedPositions.add(ADV_LIST_PAGE_11);
    }
}
