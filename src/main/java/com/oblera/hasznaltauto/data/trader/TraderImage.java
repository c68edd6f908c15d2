package com.oblera.hasznaltauto.data.trader;

import q6.c_2;

/**
 * Contains the images of the trader
 */
public class TraderImage {

    /**
     * Contains the photos of the company
     */
    @c_2("cegfoto")
    public CompanyPhoto companyPhoto;
}
