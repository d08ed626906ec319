// Stand-in for the Umeng analytics SDK: logs each event and keeps it in `events`.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        // Events go no further than this list and logcat. The real agent queues them for upload to
        // Umeng.
        Event event = new Event(eventId, params == null ? new HashMap<>() : new HashMap<>(params));
        events.add(event);
        Log.i("MobclickAgent", "event " + eventId + " " + event.params);
    }

    public static class Event {
        public final String id;
        public final Map<String, Object> params;

        public Event(String id, Map<String, Object> params) {
            this.id = id;
            this.params = params;
        }
    }
}
