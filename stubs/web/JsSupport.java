// Stand-in for the web SDK's JavaScript support flag (null until probed).
package web;

public class JsSupport {
    public static Boolean evaluateSupported;
}
