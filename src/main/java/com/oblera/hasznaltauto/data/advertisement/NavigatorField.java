package com.oblera.hasznaltauto.data.advertisement;

/**
 * One entry of the ad's navigator box (AdvertNavigator.getFields); nothing reads its contents yet.
 */
public class NavigatorField {
}
