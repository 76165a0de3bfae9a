/*
 * Holds one parsed backend answer; parse reads it from JSON text such as UpdateInfoStore keeps.
 * versionCode, versionName and fileInfo are required, and parse throws when they are missing.
 * message, updateType, updateMode and extra default to empty text or 0.
 */
package ellanix;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's answer about a newer version.
 */
public class UpdateInfo {
    public int versionCode;
    public String versionName;
    /**
     * JSON text with the dialog's intro "diog_msg" and button text "diog_btn".
     */
    public String message;
    public int updateType;
    public int updateMode;
    /**
     * The archive's "update-file-size", "update-file-md5" and "update-file-url".
     */
    public Map<String, String> fileInfo = new HashMap<String, String>();
    /**
     * JSON text with "alt_pos", where the start-up offer is shown.
     */
    public String extraJson;

    static UpdateInfo parse(String answer) throws JSONException {
        JSONObject json = new JSONObject(answer);
        UpdateInfo info = new UpdateInfo();
        info.versionCode = json.getInt("versionCode");
        info.versionName = json.getString("versionName");
        info.message = json.optString("message");
        info.updateType = json.optInt("updateType");
        info.updateMode = json.optInt("updateMode");
        info.extraJson = json.optString("extra");
        JSONObject files = json.getJSONObject("fileInfo");
        for (Iterator<String> keys = files.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is kept as text, so readers parse numbers themselves, as isArchiveReady
            // does for the size with FormatUtils.parseLong.
            info.fileInfo.put(key, files.getString(key));
        }
        return info;
    }
}
