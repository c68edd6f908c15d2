package com.oblera.hasznaltauto.data.veldanor.interfaces;

import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel;

import java.util.List;

/**
 * Extends the single-item contract, so an implementer must handle both one model and a whole list.
 */
public interface VeldanorExtendedInterface extends VeldanorInterface {
    /**
     * Show the extended Adverticums
     *
     * @param veldanorList veldanor list
     */
    void showVeldanorList(List<VeldanorExtModel> veldanorList);
}
