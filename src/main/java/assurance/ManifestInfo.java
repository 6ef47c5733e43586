/*
 * Reads the app's own AndroidManifest.xml once, in the constructor, and keeps it as a JSONObject
 * built by AssuranceExtensionDataPopulator.parseManifest. Without a current context, manifest is
 * an empty JSONObject. Any exception while opening or parsing is logged and also gives an empty
 * one, so the field is never null.
 */
package assurance;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.json.JSONObject;

import appstate.AppContextHolder;

import services.Logger;

public final class ManifestInfo {

    public final JSONObject manifest;

    public ManifestInfo() {
        XmlResourceParser xmlResourceParser = null;
        JSONObject json;
        try {
            try {
                final Context context = AppContextHolder.INSTANCE.currentContext();
                if (context == null) {
                    json = new JSONObject();
                } else {
                    Context packageContext = context.createPackageContext(context.getPackageName(), 0);
                    xmlResourceParser = packageContext.getAssets().openXmlResourceParser("AndroidManifest.xml");
                    // Moves the parser forward one event before handing it to parseManifest.
                    xmlResourceParser.next();
                    json = AssuranceExtensionDataPopulator.parseManifest(xmlResourceParser);
                }
            } catch (Exception e) {
                Logger.log("Assurance", "Failed to create parse %s file. Error: %s", "AndroidManifest.xml", e.getMessage());
                json = new JSONObject();
            }
            this.manifest = json;
        } finally {
            // Runs on success and failure alike, so the parser is closed whenever it was opened.
            if (xmlResourceParser != null) {
                xmlResourceParser.close();
            }
        }
    }
}
