package analytics;

import com.event.sdk.model.AppEvent;
import com.event.sdk.utils.L;
import com.event.sdk.utils.ParamsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import config.SdkConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import upload.UploadCallback;

/**
 * Posts a batch as JSON (the common parameters and the events) to SdkConfig.baseUrl. An empty batch has nothing to
 * send; a URL that is empty or not http(s) fails like an unreachable server, so the batch is kept for the next flush.
 */
public class DefaultUploadAction implements EventAction {
    public static final DefaultUploadAction INSTANCE = new DefaultUploadAction();

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void upload(List<AppEvent> events, UploadCallback callback) {
        if (events.isEmpty()) {
            callback.onComplete(true);
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (AppEvent event : events) array.put(event.toJson());
            String body = new JSONObject().put("params", ParamsHelper.commonParams()).put("events", array).toString();
            Request request = new Request.Builder().url(SdkConfig.baseUrl)
                    .post(RequestBody.create(body, MediaType.get("application/json"))).build();
            try (Response response = client.newCall(request).execute()) {
                callback.onComplete(response.isSuccessful());
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            L.d("upload failed: " + e);
            callback.onFailure();
        }
    }
}
