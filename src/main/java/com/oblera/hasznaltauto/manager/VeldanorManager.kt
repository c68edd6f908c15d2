/*
 * Requests Veldanor ads through the inherited loadAd and gives each outcome to the screen as a
 * VeldanorExtModel tagged with its slot position. Every public entry point first normalizes the
 * custom parameter. requestVeldanor then resolves a zone id string from the ad type, category and
 * position, and wraps the caller's helper in a VeldanorCallback. Single-slot requests forward each
 * model straight to the view, while showVeldanorList fires two list requests and hands both
 * results over together, ordered by position.
 */
package com.oblera.hasznaltauto.manager

import android.content.Context
import app.veldanor.VeldanorAdLoader
import app.textutil.DisplayUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.veldanor.data.VeldanorResponse
import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel
import com.oblera.hasznaltauto.data.veldanor.VeldanorZoneHandler
import com.oblera.hasznaltauto.data.veldanor.interfaces.VeldanorExtendedInterface
import com.oblera.hasznaltauto.data.veldanor.interfaces.VeldanorHelperInterface
import com.oblera.hasznaltauto.data.veldanor.interfaces.VeldanorInterface
import java.util.Collections

/**
 * Loads Veldanor ads for detail and list screens and passes each result, or a null response on
 * error, to a helper.
 */
class VeldanorManager(context: Context) : VeldanorAdLoader(context) {
    companion object {
        private const val APP_ID = "4582486"
        private const val LIST_APP_ID = "4609594"
        private const val LIST_APP_ID2 = "4609604"

        /**
         * Orders list models by ascending position, so the models for positions 0 and 5 come out
         * as 0 then 5 whatever order their responses arrived in.
         */
        private object VeldanorPositionComparator {
            fun comparePosition(model1: VeldanorExtModel, model2: VeldanorExtModel): Int {
                return if (model1.position < model2.position) -1 else if (model1 === model2) 0 else 1
            }
        }
    }

    /**
     * Maps an ad type to a numeric zone: detail_veldanor gives 922, list_veldanor asks
     * VeldanorZoneHandler for the zone of the given list position, and any other type, including
     * null, stays -1.
     */
    private fun zoneId(type: String?, category: String?, position: Int): Int {
        var zoneId = -1
        if (type.equals("detail_veldanor")) {
            zoneId = 922
        } else if (type.equals("list_veldanor")) {
            zoneId = VeldanorZoneHandler.getZoneIdByListPosition(position)
        }

        return zoneId
    }

    override fun getAppId(): String {
        return APP_ID
    }

    /**
     * In the hard-coded branch a list ad at position 1 gets LIST_APP_ID, other list positions and
     * detail ads get LIST_APP_ID2, and other types stay empty. Otherwise the zone comes from
     * VeldanorZoneHandler only when both type and category are non-blank, else the empty string is
     * returned.
     */
    private fun getZoneIdString(type: String?, category: String?, position: Int, isHardCodedZone: Boolean): String {
        var zoneId = ""
        if (isHardCodedZone) {
            if (type == "list_veldanor") {
                zoneId = if (position == 1) {
                    LIST_APP_ID
                } else {
                    LIST_APP_ID2
                }
            } else if (type == "detail_veldanor") {
                zoneId = LIST_APP_ID2
            }
        } else if (!type.isNullOrBlank() && !category.isNullOrBlank()) {
            zoneId = VeldanorZoneHandler.getZone(zoneId(type, category, position)).zoneIdAsString
        }

        return zoneId
    }

    /**
     * The position travels in the callback rather than the request, so the helper can tell which
     * slot a response or failure belongs to.
     */
    private fun requestVeldanor(type: String, customParam: String, category: String, gridCommandIndex: Int, position: Int, advCallback: VeldanorHelperInterface) {
        loadAd(
            buildRequestData(
                getZoneIdString(type, category, position, false),
                DisplayUtils.getInstance(getContext()).getDisplayParam(),
                customParam,
                gridCommandIndex
            ),
            VeldanorCallback(advCallback, position)
        )
    }

    /**
     * A null value and the CUSTOM_PARAM_NONE marker both become an empty string, but only null is
     * also reported to Crashlytics with the category.
     */
    private fun normalizeCustomParam(customParam: String?, category: String): String {
        var normalizedCustomParam: String? = customParam
        if (customParam == null || customParam == "CUSTOM_PARAM_NONE") {
            if (customParam == null) {
                FirebaseCrashlytics.getInstance().recordException(Exception("HaVeldanorManager | 'customParam' is null! Category is '$category'"))
            }

            normalizedCustomParam = ""
        }

        return normalizedCustomParam ?: ""
    }

    fun showVeldanorInSlot(
        type: String,
        customParam: String?,
        category: String,
        gridCommandIndex: Int,
        advPosition: Int,
        view: VeldanorInterface
    ) {
        requestVeldanor(
            type,
            normalizeCustomParam(customParam, category),
            category,
            gridCommandIndex,
            advPosition,
            createHelperInterface(view)
        )
    }

    fun showVeldanorAtPosition(type: String, customParam: String?, category: String, gridCommandIndex: Int, view: VeldanorInterface) {
        // Passes -1 as the position, which the view gets back in the model.
        showVeldanorInSlot(type, customParam, category, gridCommandIndex, -1, view)
    }

    fun showVeldanorList(customParam: String?, category: String, view: VeldanorExtendedInterface) {
        val normalizedCustomParam = normalizeCustomParam(customParam, category)
        val veldanorList = mutableListOf<VeldanorExtModel>()
        val helper: VeldanorHelperInterface = object : VeldanorHelperInterface {
            override fun addAdveticum(response: VeldanorResponse?, position: Int) {
                veldanorList.add(VeldanorExtModel(response, position))
                // Failed loads also arrive here with a null response, so the list fills once both
                // requests finish, loaded or not, and the view gets it when the second result
                // lands.
                if (veldanorList.size == 2) {
                    sortVeldanorList(veldanorList)
                    view.showVeldanorList(veldanorList)
                }
            }
        }

        // Both requests share one helper and list; positions 0 and 5 tell the two slots apart.
        requestVeldanor("list_veldanor", normalizedCustomParam, category, 0, 0, helper)
        requestVeldanor("list_veldanor", normalizedCustomParam, category, 0, 5, helper)
    }

    private fun sortVeldanorList(l: MutableList<VeldanorExtModel>) {
        Collections.sort(l) { model1, model2 -> VeldanorPositionComparator.comparePosition(model1, model2) }
    }

    private fun createHelperInterface(view: VeldanorInterface): VeldanorHelperInterface {
        return object : VeldanorHelperInterface {
            override fun addAdveticum(response: VeldanorResponse?, position: Int) {
                view.showVeldanor(VeldanorExtModel(response, position))
            }
        }
    }

    private class VeldanorCallback(private val advCallback: VeldanorHelperInterface, private val position: Int) : adcallback.VeldanorCallback {
        override fun onVeldanorLoaded(response: VeldanorResponse) {
            advCallback.addAdveticum(response, position)
        }

        /**
         * A failure is passed on as a null response so the helper still learns that this position
         * has finished.
         */
        override fun onVeldanorError(throwable: Throwable) {
            advCallback.addAdveticum(null, position)
        }
    }
}
