/*
 * Parses an XML string and joins the first child value of each element directly under the root
 * into one string, then strips spaces.
 */
package com.dravovia.notepad.utils;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class U_Xml {

    public static String xmlToString(String xmlRecords) {
        Document doc;
        String str = "";
        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Makes the parser reject documents that carry a DOCTYPE; a parser without this
                // feature skips the setting and still parses.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // parser does not support this feature
            }
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.parse(new ByteArrayInputStream(xmlRecords.getBytes()));
            Element rootElement = doc.getDocumentElement();
            NodeList items = rootElement.getChildNodes();
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < items.getLength(); i++) {
                // Text nodes between elements are skipped, and each element's first child supplies
                // the value, so <r><a>1 2</a><b>x</b></r> yields 1 2x before cleanup.
                if (!"#text".equals(items.item(i).getNodeName())) {
                    sb.append(items.item(i).getChildNodes().item(0).getNodeValue());
                }
            }
            str = sb.toString();
        } catch (Exception ex) {
            Logs.e("ssss", ex.toString());
            Logs.d(ex.getMessage());
        }
        // Removes spaces anywhere, trims the ends, and turns each pipe into 1, so 1 2x becomes
        // 12x.
        str = str.replace(" ", "");
        str = str.trim();



        return str.replace("|","1");
    }
}
