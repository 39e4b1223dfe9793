// Stand-in for Firebase datatransport's response parser, as ads.nativeads.NativeAdLoadedAdapter's library branch uses it:
// it reads the body and asks for no wait.
package transport.model;

import java.io.IOException;
import java.io.Reader;

public class ResponseParser {
    public static Object parse(Reader reader) throws IOException {
        char[] buffer = new char[1024];
        while (reader.read(buffer) != -1) {
        }
        return new BatchResponse();
    }
}
