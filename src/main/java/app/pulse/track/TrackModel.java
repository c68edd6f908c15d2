package app.pulse.track;

import java.util.Map;

public interface TrackModel{
   /**
    * The model's query keys and values, merged into the tracked params.
    */
   Map<String, Object> toQueryMap();
}
