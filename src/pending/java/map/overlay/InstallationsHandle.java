/*
 * Exposes an identifying map object and creates map items, optionally with an accent.
 */
package map.overlay;

import mapmodel.MapObject;

public interface InstallationsHandle {
    MapObject getId();

    MapObject createItem(boolean withAccent);
}
