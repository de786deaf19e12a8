/*
 * Turns JSON text into TouchEventData, or returns null when the text cannot be parsed as a JSON
 * object.
 */
package app.webview;

import android.graphics.PointF;

import org.json.JSONObject;

import app.util.UriUtils;

public final class TouchEventParser {
    public static TouchEventData parse(String json) {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(json);
        } catch (Exception unused) {
            jSONObject = null;
        }
        if (jSONObject == null) {
            return null;
        }
        // A missing key gives false.
        boolean optBoolean = jSONObject.optBoolean("defaultPrevented");
        // optDouble gives NaN for a missing or non-numeric key, so a point's coordinates can be
        // NaN.
        PointF pointF = new PointF((float) jSONObject.optDouble("startX"), (float) jSONObject.optDouble("startY"));
        PointF pointF2 = new PointF((float) jSONObject.optDouble("currentX"), (float) jSONObject.optDouble("currentY"));
        PointF pointF3 = new PointF((float) jSONObject.optDouble("offsetX"), (float) jSONObject.optDouble("offsetY"));
        // Arguments are passed in this order: defaultPrevented, start, current, offset, then
        // interactiveElement read through UriUtils with false as its default.
        return new TouchEventData(optBoolean, pointF, pointF2, pointF3, UriUtils.readBoolean(jSONObject, "interactiveElement", false));
    }
}
