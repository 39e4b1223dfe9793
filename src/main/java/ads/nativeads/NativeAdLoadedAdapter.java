/*
 * Acts as four different callbacks in one class, each of which casts the shared target to the one
 * type it serves: a TaskCompletionSource for then, a UnaryAction for onChanged, a NativeAdLoader
 * for onNativeAdLoaded and a TransportBackend for sendRequest. An instance works only in the role
 * that matches the object it was built with; any other method fails with a ClassCastException.
 * sendRequest posts a gzip-compressed JSON batch and turns connection and encoding failures into
 * 500 and 400 responses. It hands redirects back with their Location and, on 200, reads the
 * server's wait time from the body.
 */
package ads.nativeads;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.internal.Intrinsics;

import encoding.DataEncoder;
import encoding.EncodingException;
import encoding.json.JsonDataEncoder;
import functions.UnaryAction;
import tasks.TaskExecutors;
import transport.TransportBackend;
import transport.logging.TransportLog;
import transport.model.BatchRequest;
import transport.model.BatchResponse;
import transport.model.ResponseParser;

public final class NativeAdLoadedAdapter implements NativeAd.OnNativeAdLoadedListener, Continuation, Observer {

    /**
     * The single collaborator for every role; its runtime type decides which of the methods below
     * can be called.
     */
    public final Object target;

    public NativeAdLoadedAdapter(Object target) {
        this.target = target;
    }

    /**
     * Copies the finished task's outcome into the completion source; the try variants leave an
     * already completed source unchanged instead of throwing.
     */
    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executor = TaskExecutors.executor;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task is expected to carry an exception; if it is null this throws rather
            // than failing the source with null.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        // The continuation's own result is unused, so the task built from it completes with null.
        return null;
    }

    @Override
    public void onChanged(Object value) {
        UnaryAction action = (UnaryAction) this.target;
        // Throws if the adapter was built with a null action.
        Intrinsics.checkNotNullParameter(action, "$action");
        // Null emissions are dropped, so the action only ever receives non-null values.
        if (value != null) {
            action.invoke(value);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Stores the ad on the loader and attaches a paid-event listener, so revenue from this ad
        // is reported under that loader's ad unit.
        NativeAdLoader nativeAdLoader = (NativeAdLoader) this.target;
        nativeAdLoader.admobAd = nativeAd;
        nativeAd.setOnPaidEventListener(new PaidEventListener(nativeAdLoader));
    }

    /**
     * Input must be a TransportBackend.Request; the result is a Response of status code, optional
     * redirect URL and wait time in milliseconds.
     */
    public Object sendRequest(Object input) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        TransportBackend.Request request = (TransportBackend.Request) input;
        Objects.requireNonNull(backend);
        TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here, so 301, 302 and 307 reach the code below and go back to
        // the caller with their target.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Both streams close when the block ends, which finishes the gzip body before the response
        // code is requested.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            DataEncoder encoder = backend.encoder;
            BatchRequest body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            ((JsonDataEncoder) encoder).encode(body, writer);
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportBackend.Response(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        TransportLog.debug("CctTransportBackend", "Status Code: %d", responseCode);
        TransportLog.verbose("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.verbose("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // If the Location header is missing, the URL constructor throws and the exception leaves
        // sendRequest.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new TransportBackend.Response(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 code returns without reading the body and with a wait time of 0.
        if (responseCode != 200) {
            return new TransportBackend.Response(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // For example, a 200 whose body parses to a waitMillis of 60000 yields Response(200,
            // null, 60000).
            long waitMillis = ((BatchResponse) ResponseParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream)))).waitMillis;
            return new TransportBackend.Response(responseCode, null, waitMillis);
        }
    }
}
