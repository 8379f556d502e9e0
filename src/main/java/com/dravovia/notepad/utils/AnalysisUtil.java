/*
 * Flattens a formula into one plain string, either from a JSON tree of typed nodes (test →
 * initData) or from MathML-style XML (xmlAnalysis → initXml). Both walk their tree recursively,
 * depth first, appending each node's text in document order. The XML walk keeps the static nodeTag
 * across recursive calls to tell which mrow elements sit directly inside the latest mfrac, and
 * xmlAnalysis clears it after each successful parse.
 */
package com.dravovia.notepad.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * @ClassName AnalysisUtil
 * @Description 把公式的json及xml解析为字符串
 **/
public class AnalysisUtil {

    /**
     * Latest mfrac element reached by initXml; an mrow whose direct parent is this node counts as
     * a fraction part.
     */
    private static Node nodeTag;

    /**
     * 解析json数据
     */
    private static String initData(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // getString and getJSONArray throw JSONException when a key is missing, and it is
            // rethrown unchecked below; a node whose type matches no branch adds nothing.
            String type = jsonObject.getString("type");
            // Fences and groups are written as their operands, with "1" standing for an open or
            // close symbol when one is present.
            if (type.equals("fence") || type.equals("group")) {
                if (jsonObject.has("open symbol")) {
                    stringBuilder.append("1");
                }
                JSONArray jsonArray = jsonObject.getJSONArray("operands");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        stringBuilder.append(initData(jsonArray.getJSONObject(i)));
                    }
                }
                if (jsonObject.has("close symbol")) {
                    stringBuilder.append("1");
                }
            }
            if (type.equals("+") || type.equals("-") || type.equals("<")) {
                JSONArray jsonArray = jsonObject.getJSONArray("operands");
                if (jsonArray != null) {
                    // A single operand takes the type as a prefix sign, e.g. "-" over 5 gives
                    // "-5"; otherwise the type joins the operands, e.g. "+" over 3, 4, 7 gives
                    // "3+4+7".
                    if (jsonArray.length() == 1) {
                        stringBuilder.append(type);
                        stringBuilder.append(initData(jsonArray.getJSONObject(0)));
                    } else {
                        for (int i = 0; i < jsonArray.length() - 1; i++) {
                            stringBuilder.append(initData(jsonArray.getJSONObject(i)));
                            stringBuilder.append(type);
                        }
                        stringBuilder.append(initData(jsonArray.getJSONObject(jsonArray.length() - 1)));
                    }
                }
            }
            // Fraction contents are wrapped in "-" on both sides, e.g. operands 1 and 2 give
            // "-12-", with "1" for open and close symbols as above.
            if (type.equals("fraction")) {
                stringBuilder.append("-");
                if (jsonObject.has("open symbol")) {
                    stringBuilder.append("1");
                }
                JSONArray jsonArray = jsonObject.getJSONArray("operands");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        stringBuilder.append(initData(jsonArray.getJSONObject(i)));
                    }
                }
                if (jsonObject.has("close symbol")) {
                    stringBuilder.append("1");
                }
                stringBuilder.append("-");
            }
            if (jsonObject.getString("type").equals("number")) {
                // A number labelled "?" adds nothing.
                if (jsonObject.has("label") && !jsonObject.getString("label").equals("?")) {
                    stringBuilder.append("" + jsonObject.getString("label"));
                }
            }
            if (jsonObject.getString("type").equals("symbol")) {
                if (jsonObject.has("label")) {
                    stringBuilder.append("" + jsonObject.getString("label"));
                }
            }
        } catch (JSONException e) {
            // 原样抛出，不在方法签名中声明
            throw AnalysisUtil.<RuntimeException>sneakyThrow(e);
        }
        return stringBuilder.toString();
    }

    /**
     * 解析xml节点
     */
    private static String initXml(NodeList nodeList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            String nodeName = node.getNodeName();
            String nodeValue = node.getNodeValue();
            // DOM names every text node "#text"; text that is only whitespace is dropped after
            // trimming.
            if ("#text".equals(nodeName)) {
                if (nodeValue != null && !TextUtils.isEmpty(nodeValue)) {
                    String trim = nodeValue.trim();
                    if (!TextUtils.isEmpty(trim)) {
                        // Only a lone "-" becomes "//" and only a lone "|" becomes "1"; longer
                        // text is kept as is.
                        if ("-".equals(trim)) {
                            trim = trim.replace("-", "//");
                        }
                        if ("|".equals(trim)) {
                            trim = trim.replace("|", "1");
                        }
                        stringBuilder.append(trim);
                    }
                }
            } else if ("mfrac".equals(nodeName)) {
                nodeTag = node;
            } else if ("mrow".equals(nodeName)) {
                // Each mrow directly under the latest mfrac is prefixed with "/", so
                // <mfrac><mrow>1</mrow><mrow>2</mrow></mfrac> gives "/1/2"; a nested mfrac
                // replaces nodeTag, so later mrows of the outer fraction get no slash.
                if (nodeTag != null && node.getParentNode() == nodeTag) {
                    stringBuilder.append("/");
                }
            }
            // Children are appended after the node's own text, which gives the depth-first,
            // document-order walk.
            if (node.hasChildNodes()) {
                stringBuilder.append(initXml(node.getChildNodes()));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 维数0的单个
     *
     * @throws JSONException
     */
    public static String test(String content) throws JSONException {
        JSONObject jsonObject = new JSONObject(content);
        // Throws JSONException unless content is a JSON object with an "expressions" array; each
        // entry is flattened and joined with no separator.
        JSONArray jsonArray = jsonObject.getJSONArray("expressions");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); i++) {
            stringBuilder.append(AnalysisUtil.initData(jsonArray.getJSONObject(i)));
        }
        System.out.println(stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 解析xml
     */
    public static String xmlAnalysis(String content) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Rejecting DOCTYPE declarations keeps entity definitions out of the parse; a
                // parser without this feature skips the setting and parses normally.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // 当前解析器不支持该特性
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new ByteArrayInputStream(content.getBytes()));
            Element root = document.getDocumentElement();
            // Only the root's children are walked, so the root's own name is ignored and a root
            // mfrac marks no slashes.
            NodeList nodeList = root.getChildNodes();
            String nodeValue = initXml(nodeList).trim();
            // Cleared so the next document starts without a fraction from this one; the error
            // paths below return "" without resetting it.
            nodeTag = null;
            Log.d("ssss", "xmlAnalysis: " + nodeValue);
            return nodeValue;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
