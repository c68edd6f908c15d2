package com.oblera.hasznaltauto.data.search;

import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel;
import com.oblera.hasznaltauto.enums.ViewTypeEnum;

/**
 * List item that carries an Veldanor model; the view type is fixed here so adapters can pick the
 * matching layout.
 */
public class VeldanorBrick extends Brick {
    private VeldanorExtModel veldanorExtModel;

    public VeldanorBrick(VeldanorExtModel veldanorExtModel) {
        this.veldanorExtModel = veldanorExtModel;
        setType(ViewTypeEnum.veldanorView);
    }

    public VeldanorExtModel getVeldanorExtModel() {
        return veldanorExtModel;
    }
}
