// Stand-in for the app's SOAP back end (DESIGN §3): a small pretty-printing XML writer.
package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Every container start tag is followed by a newline and indentation (protocol R1); leaves are written on one line.
 */
public class XmlOut {
    private final StringBuilder sb = new StringBuilder();
    private final List<String> open = new ArrayList<String>();
    private final int base;

    public XmlOut(int baseDepth) {
        this.base = baseDepth;
    }

    private void indent() {
        for (int i = 0; i < base + open.size(); i++) {
            sb.append("  ");
        }
    }

    public XmlOut open(String name) {
        indent();
        sb.append('<').append(name).append(">\n");
        open.add(name);
        return this;
    }

    public XmlOut close() {
        String name = open.remove(open.size() - 1);
        indent();
        sb.append("</").append(name).append(">\n");
        return this;
    }

    public XmlOut leaf(String name, Object value) {
        indent();
        sb.append('<').append(name).append('>');
        sb.append(escape(value == null ? "" : String.valueOf(value)));
        sb.append("</").append(name).append(">\n");
        return this;
    }

    /** Writes the named fields of a record as leaves, in the given order. */
    public XmlOut fields(Data.Rec r, String... names) {
        for (String n : names) {
            leaf(n, r.s(n));
        }
        return this;
    }

    /** Writes a record as one container with all its fields (except those listed). */
    public XmlOut record(String name, Data.Rec r, String... skip) {
        open(name);
        for (String k : r.keySet()) {
            boolean skipped = false;
            for (String s : skip) {
                if (s.equals(k)) {
                    skipped = true;
                }
            }
            if (!skipped) {
                leaf(k, r.s(k));
            }
        }
        return close();
    }

    /** Writes every field of a record as a leaf; with skipEmpty, fields without a value are left out (R6). */
    public XmlOut leaves(Data.Rec r, boolean skipEmpty) {
        for (String k : r.keySet()) {
            if (!skipEmpty || r.s(k).length() > 0) {
                leaf(k, r.s(k));
            }
        }
        return this;
    }

    /** Writes a list container holding one record element per row. */
    public XmlOut list(String name, String recordName, java.util.List<Data.Rec> rows) {
        return list(name, recordName, rows, r -> r);
    }

    /** Each row written as the record that {@code as} makes of it. */
    public XmlOut list(String name, String recordName, java.util.List<Data.Rec> rows,
            java.util.function.UnaryOperator<Data.Rec> as) {
        open(name);
        for (Data.Rec r : rows) {
            record(recordName, as.apply(r));
        }
        return close();
    }

    public String toString() {
        return sb.toString();
    }

    public static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&':
                b.append("&amp;");
                break;
            case '<':
                b.append("&lt;");
                break;
            case '>':
                b.append("&gt;");
                break;
            case '"':
                b.append("&quot;");
                break;
            case '\r':
                b.append("&#13;");
                break;
            default:
                if (c >= 0x20 || c == '\n' || c == '\t') {
                    b.append(c);
                }
            }
        }
        return b.toString();
    }
}
