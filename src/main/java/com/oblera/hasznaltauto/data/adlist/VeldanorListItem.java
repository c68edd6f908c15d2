/*
 * List row carrying a VeldanorExtModel; nothing here sets the inherited ad fields, so they keep
 * Java defaults.
 */
package com.oblera.hasznaltauto.data.adlist;

import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel;

/**
 * Listitem contains veldanor ad model
 */

public class VeldanorListItem extends AdListItem {

    private VeldanorExtModel veldanorResponse;

    public VeldanorListItem(VeldanorExtModel response) {
        this.veldanorResponse = response;
    }

    public VeldanorExtModel getVeldanorResponse() {
        return this.veldanorResponse;
    }


}
