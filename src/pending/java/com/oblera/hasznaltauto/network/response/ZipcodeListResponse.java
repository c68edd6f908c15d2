/*
 * Paged list response whose items are ZipcodeLocationResponse entries.
 */
package com.oblera.hasznaltauto.network.response;

import com.oblera.hasznaltauto.network.response.data.ZipcodeLocationResponse;

public class ZipcodeListResponse extends BaseListResponse<ZipcodeLocationResponse> {

}
