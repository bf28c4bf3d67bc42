/*
 * Each formatter turns a null input into the text "null" and gives back its input unchanged when
 * it cannot parse or format it; JSON and XML come back indented four spaces, and formatBorder
 * frames each line of the message.
 */
package cn.droidlover.xdroidbase.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/** Stand-in for XDroid's LogFormat (library not served): the text formatting that XLog applies before printing. */
public class LogFormat {
    private static final int INDENT = 4;

    public static String formatJson(String json) {
        if (json == null) return "null";
        String s = json.trim();
        try {
            if (s.startsWith("{")) return new JSONObject(s).toString(INDENT);
            if (s.startsWith("[")) return new JSONArray(s).toString(INDENT);
        } catch (Exception e) {
            // not JSON: printed as it is
        }
        return json;
    }

    public static String formatXml(String xml) {
        if (xml == null) return "null";
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(INDENT));
            StringWriter out = new StringWriter();
            t.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            return xml;
        }
    }

    public static String formatThrowable(Throwable throwable) {
        return throwable == null ? "null" : Log.getStackTraceString(throwable);
    }

    public static String formatArgs(String message, Object... args) {
        if (message == null) return "null";
        if (args == null || args.length == 0) return message;
        try {
            return String.format(message, args);
        } catch (Exception e) {
            return message;
        }
    }

    public static String formatBorder(String message) {
        String sep = XPrinter.lineSeparator;
        StringBuilder sb = new StringBuilder("╔════════════════════════════════════════").append(sep);
        for (String line : String.valueOf(message).split("\r?\n")) {
            sb.append("║ ").append(line).append(sep);
        }
        return sb.append("╚════════════════════════════════════════").toString();
    }
}
