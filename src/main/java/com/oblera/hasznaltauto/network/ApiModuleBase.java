/*
 * Empty abstract base class with no members and no behavior.
 */
package com.oblera.hasznaltauto.network;

public abstract class ApiModuleBase {
}
