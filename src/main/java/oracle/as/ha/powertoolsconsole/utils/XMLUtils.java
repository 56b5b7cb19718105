/*
 * DOM helpers for the UDD metadata: parse reads a whole document, and getAttribute reads one
 * attribute of an element, giving null when the element does not have it.
 */
package oracle.as.ha.powertoolsconsole.utils;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XMLUtils {

    public static Document parse(InputStream in) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }

    public static String getAttribute(Node node, String name) {
        Node attribute = node.getAttributes().getNamedItem(name);
        return null == attribute ? null : attribute.getNodeValue();
    }
}
