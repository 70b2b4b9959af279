/*
 * Stand-in for the XML class of the org.json library, which Android's bundled org.json lacks.
 * Only toJSONObject(String) is provided, built on Android's JSONObject and the JDK's SAX parser.
 */
package org.json;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XML {

    /**
     * Converts an XML document to a JSONObject keyed by the root element's name. Each element
     * becomes a key of its parent: repeated sibling elements give a JSONArray, a single one a
     * value. An element with attributes or child elements is a JSONObject whose attributes are
     * keys and whose trimmed text, if any, is under "content"; otherwise the element is its
     * trimmed text ("" when empty). All values stay strings.
     */
    public static JSONObject toJSONObject(String string) throws JSONException {
        final JSONObject root = new JSONObject();
        final ArrayList<JSONObject> objects = new ArrayList<JSONObject>();
        final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
        DefaultHandler handler = new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes)
                    throws SAXException {
                JSONObject object = new JSONObject();
                try {
                    for (int i = 0; i < attributes.getLength(); i++)
                        object.put(attributes.getQName(i), attributes.getValue(i));
                } catch (JSONException e) {
                    throw new SAXException(e);
                }
                objects.add(object);
                texts.add(new StringBuilder());
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                texts.get(texts.size() - 1).append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) throws SAXException {
                JSONObject object = objects.remove(objects.size() - 1);
                String text = texts.remove(texts.size() - 1).toString().trim();
                JSONObject parent = objects.isEmpty() ? root : objects.get(objects.size() - 1);
                try {
                    if (object.length() == 0) {
                        parent.accumulate(qName, text);
                    } else {
                        if (text.length() > 0)
                            object.accumulate("content", text);
                        parent.accumulate(qName, object);
                    }
                } catch (JSONException e) {
                    throw new SAXException(e);
                }
            }
        };
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(string)), handler);
        } catch (Exception e) {
            throw new JSONException("XML not parsed: " + e);
        }
        return root;
    }
}
