package expandable;

/**
 * A widget that has an expanded state.
 */
public interface ExpandableWidget {

  /**
   * Returns whether the widget is expanded.
   */
  boolean isExpanded();
}
