package c.j.a.f;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class BeanUtil {
    // the chapter list travels as Base64 of its UTF-8 JSON
    public static String decode(String data) {
        // Base64.DEFAULT accepts line breaks; malformed Base64 throws IllegalArgumentException.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
