/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (not served by any registry): writes a SOAP 1.1
 * request envelope for bodyOut and reads the reply's body with a DOM parser.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public Object bodyOut;

    boolean base64Registered;
    private Element bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /**
     * The single child of the reply's wrapper element as text; null when the wrapper is empty,
     * a Vector of the texts when it has several children.
     */
    public Object getResponse() {
        // Values come back as plain strings here, while ksoap2 returns SoapPrimitive or SoapObject
        // values, so code that only calls toString() on the result works with both.
        if (bodyIn == null) {
            return null;
        }
        Vector<Object> values = new Vector<Object>();
        for (Node n = bodyIn.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) n;
                if ("true".equals(e.getAttributeNS(XSI, "nil")) || "true".equals(e.getAttributeNS(XSI, "null"))) {
                    values.add(null);
                } else {
                    values.add(e.getTextContent());
                }
            }
        }
        if (values.isEmpty()) {
            return null;
        }
        return values.size() == 1 ? values.get(0) : values;
    }

    /** Writes the request envelope (used by HttpTransportSE). */
    public void write(Writer out) throws IOException {
        // The version given to the constructor is ignored and the SOAP 1.1 envelope namespace is
        // always written; ksoap2 picks that namespace from VER10, VER11 or VER12.
        out.write("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:d=\"" + XSD + "\" xmlns:c=\"" + ENC
                + "\" xmlns:v=\"" + ENV + "\"><v:Header /><v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            out.write("<n0:" + body.name + " id=\"o0\" c:root=\"1\" xmlns:n0=\""
                    + escape(body.namespace == null ? "" : body.namespace, true) + "\">");
            for (int i = 0; i < body.propertyNames.size(); i++) {
                writeProperty(out, body.propertyNames.get(i), body.propertyValues.get(i));
            }
            out.write("</n0:" + body.name + ">");
        } else if (bodyOut != null) {
            throw new IOException("Cannot serialize body: " + bodyOut.getClass().getName());
        }
        out.write("</v:Body></v:Envelope>");
        out.flush();
    }

    private void writeProperty(Writer out, String name, Object value) throws IOException {
        if (value == null) {
            out.write("<" + name + " i:null=\"true\" />");
        } else if (value instanceof String) {
            out.write("<" + name + " i:type=\"d:string\">" + escape((String) value, false) + "</" + name + ">");
        } else if (value instanceof byte[] && base64Registered) {
            out.write("<" + name + " i:type=\"c:base64\">"
                    + java.util.Base64.getEncoder().encodeToString((byte[]) value) + "</" + name + ">");
        } else {
            // Only strings, nulls and registered byte arrays are written here; ksoap2 also writes
            // Integer, Long and Boolean values with their XSD types, as well as nested
            // SoapObjects.
            throw new IOException("Cannot serialize: " + value.getClass().getName());
        }
    }

    private static String escape(String s, boolean attribute) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append(attribute ? "&quot;" : "\"");
                    break;
                case '\r':
                    sb.append("&#13;");
                    break;
                case '\n':
                case '\t':
                    if (attribute) {
                        sb.append("&#").append((int) c).append(';');
                    } else {
                        sb.append(c);
                    }
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Reads a reply envelope (used by HttpTransportSE); a SOAP Fault becomes an IOException. */
    public void parse(InputStream in) throws IOException {
        bodyIn = null;
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            try {
                factory.setExpandEntityReferences(false);
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Exception ignored) {
                // not every parser knows these settings
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Invalid SOAP response: " + e.getMessage(), e);
        }
        Element root = doc.getDocumentElement();
        if (root == null || !"Envelope".equals(localName(root))) {
            throw new IOException("Invalid SOAP response: no Envelope");
        }
        Element body = firstChild(root, "Body");
        if (body == null) {
            throw new IOException("Invalid SOAP response: no Body");
        }
        Element first = firstChild(body, null);
        // A SOAP Fault is thrown here during parsing as a plain IOException; ksoap2 instead stores
        // it as a SoapFault, itself an IOException, and throws it from getResponse.
        if (first != null && "Fault".equals(localName(first))) {
            Element code = firstChild(first, "faultcode");
            Element text = firstChild(first, "faultstring");
            throw new IOException("SOAP Fault: " + (code == null ? "" : code.getTextContent().trim()) + ": "
                    + (text == null ? "" : text.getTextContent().trim()));
        }
        bodyIn = first;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE
                    && (localName == null || localName.equals(localName(n)))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String localName(Node n) {
        String name = n.getLocalName();
        if (name == null) {
            name = n.getNodeName();
            int colon = name.indexOf(':');
            if (colon >= 0) {
                name = name.substring(colon + 1);
            }
        }
        return name;
    }
}
