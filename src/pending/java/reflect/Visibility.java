package reflect;

import enums.EnumEntries;
import enums.EnumEntriesKt;

/**
 * Lists four visibility levels. ALL_VALUES is built once from values() when the class loads.
 */
public enum Visibility {
   PUBLIC,
   PROTECTED,
   INTERNAL,
   PRIVATE;

   private static final EnumEntries ALL_VALUES = EnumEntriesKt.enumEntries(values());
}
