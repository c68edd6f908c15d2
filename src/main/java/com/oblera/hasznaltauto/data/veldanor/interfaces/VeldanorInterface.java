/*
 * Declares one callback, showVeldanor, taking a single VeldanorExtModel argument.
 */
package com.oblera.hasznaltauto.data.veldanor.interfaces;

import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel;

public interface VeldanorInterface {

    void showVeldanor(VeldanorExtModel veldanorExtModel);
}
