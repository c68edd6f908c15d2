package com.oblera.hasznaltauto.data.adlist;

import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel;

import java.util.List;

/**
 * Callback to give back loaded veldanor response models
 */

public interface AdListAdvInterface {

    /**
     * Receives one loaded model, or a whole list in the method below.
     */
    void handleVeldanorModel(VeldanorExtModel veldanorExtModels);

    void handleVeldanorModelList(List<VeldanorExtModel> veldanorExtModels);
}
