/*
 * Adapts a JsonDelegate to ResponseParser. Each value is converted by the delegate and then
 * wrapped into a PendingResult by Results.wrap.
 */
package ads.internal;

import org.json.JSONException;

public final class JsonConverter implements ResponseParser {
    public final JsonDelegate delegate;

    public JsonConverter(JsonDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final PendingResult convertValue(Object value) throws JSONException, RequestFailedException, ParseException {
        return Results.wrap(delegate.toJson(value));
    }
}
