/*
 * Part of the host stand-in: a device's SAX parser (Expat) reads namespaces and leaves a
 * document's external DTD unread, while the JVM's by default does neither and fetches the DTD from
 * the network (AndroidSVG's drawings name the SVG 1.1 DTD). Surefire names this as the JVM's SAX
 * parser factory: the JVM's own, set up as a device's is.
 */
package host;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class DeviceSaxParserFactory extends SAXParserFactory {

    private final SAXParserFactory factory = SAXParserFactory.newDefaultInstance();

    public DeviceSaxParserFactory() throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, org.xml.sax.SAXException {
        return factory.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        factory.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return factory.getFeature(name);
    }
}
