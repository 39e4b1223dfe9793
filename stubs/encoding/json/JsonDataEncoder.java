// Stand-in for a Firebase encoders type that ads.nativeads.NativeAdLoadedAdapter's library branch uses: writes the value as
// JSON. No app path reaches it.
package encoding.json;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

import encoding.DataEncoder;

public class JsonDataEncoder implements DataEncoder {
    public void encode(Object value, Writer writer) throws IOException {
        writer.write(String.valueOf(JSONObject.wrap(value)));
        writer.flush();
    }
}
