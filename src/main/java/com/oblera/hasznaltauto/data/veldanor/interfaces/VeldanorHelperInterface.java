/*
 * Declares one callback receiving a VeldanorResponse together with an int position.
 */
package com.oblera.hasznaltauto.data.veldanor.interfaces;

import com.oblera.hasznaltauto.veldanor.data.VeldanorResponse;

public interface VeldanorHelperInterface {

    void addAdveticum(VeldanorResponse veldanorResponse, int position);
}
