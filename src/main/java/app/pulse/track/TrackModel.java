package app.pulse.track;

import java.util.Map;

public interface TrackModel{
   /**
    * Returns a raw Map whose key and value types are not fixed.
    */
   Map getAttributes();
}
