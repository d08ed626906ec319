package lib.tool.core.util;

import com.google.gson.Gson;

public class JsonUtil {
    public static Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    // a copy made through the object's JSON form
    public static <T> T toObjectFromJson(Object object, Class<T> cls) {
        // Fields that cls does not have are dropped. The copy shares no objects with the source.
        return gson.fromJson(gson.toJson(object), cls);
    }
}
