package c.m.a.d.a;

import com.shulin.tool.bean.Bean;

// Receives the answer to a share.
public interface ShareCallback {
    void onShareResult(Bean<String> result);
}
