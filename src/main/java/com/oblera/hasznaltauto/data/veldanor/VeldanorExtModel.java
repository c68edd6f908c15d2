package com.oblera.hasznaltauto.data.veldanor;

import com.oblera.hasznaltauto.veldanor.data.VeldanorResponse;

/**
 * Extension model that keeps the veldanor response together with its list position
 */

public class VeldanorExtModel {

    private VeldanorResponse veldanorResponse;
    /**
     * List index at which the ad is to be inserted.
     */
    private int position;


    /**
     * @param veldanorResponse the veldanor response
     * @param position           of the the advs positon in list
     */
    public VeldanorExtModel(VeldanorResponse veldanorResponse, int position) {
        // Position is stored as given, with no check against the allowed positions.
        this.veldanorResponse = veldanorResponse;
        this.position = position;
    }

    public VeldanorResponse getVeldanorResponse() {
        return veldanorResponse;
    }

    public int getPosition() {
        return position;
    }
}
