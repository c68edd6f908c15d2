package com.oblera.hasznaltauto.network.response.data;

import i6.c_2;

/**
 * The message field is never assigned here and stays null until set.
 */
public class AdReportResponse {
    @c_2("message")
    public String message;
}
