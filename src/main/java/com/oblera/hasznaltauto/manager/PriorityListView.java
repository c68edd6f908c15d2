/*
 * PriorityPresenter's callback target: showItems gets a non-empty list, and showError covers every
 * other outcome.
 */
package com.oblera.hasznaltauto.manager;

import java.util.List;

/**
 * The priority ads strip: the loaded ads, or hiding itself when they can't be had.
 */
public interface PriorityListView {

    void showItems(List priorityItemList);

    void showError();
}
