package com.oblera.hasznaltauto.data.adlist;

/**
 * Progress bar item in the ad list
 */

public class ProgressBarItem extends AdListItem {
}
